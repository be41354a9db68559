// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), a server that cannot be had
// here: the documents are kept in memory for the app's process, apart from the app's own database,
// and reads, writes and queries are done on them; tasks complete as the real ones do.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

public class FirebaseFirestoreException extends FirebaseException {
    /**
     * Only a message is kept here; Firestore's exception always carries a Code as well.
     */
    public FirebaseFirestoreException(String message) {
        super(message);
    }
}
