// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), a server that cannot be had
// here: the documents are kept in memory for the app's process, apart from the app's own database,
// and reads, writes and queries are done on them; tasks complete as the real ones do.
package com.google.firebase.firestore;

import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    /** Every stored document by its path ("users/u1", "users/u1/referrals/r1"). */
    final TreeMap<String, Map<String, Object>> documents = new TreeMap<>();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    /**
     * No segment count is checked here; Firestore throws IllegalArgumentException for a collection
     * path with an even number of segments.
     */
    public CollectionReference collection(String path) {
        return new CollectionReference(this, path);
    }

    /** The paths of all stored documents, for the server side of the stand-ins. */
    public synchronized java.util.List<String> paths() {
        return new java.util.ArrayList<>(documents.keySet());
    }

    public DocumentReference document(String path) {
        return new DocumentReference(this, path);
    }
}
