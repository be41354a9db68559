// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), a server that cannot be had
// here: the documents are kept in memory for the app's process, apart from the app's own database,
// and reads, writes and queries are done on them; tasks complete as the real ones do.
package com.google.firebase.firestore;

public final class SetOptions {
    final boolean merge;

    private SetOptions(boolean merge) {
        this.merge = merge;
    }

    public static SetOptions merge() {
        return new SetOptions(true);
    }
}
