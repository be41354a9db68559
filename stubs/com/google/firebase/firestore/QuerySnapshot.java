// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), a server that cannot be had
// here: the documents are kept in memory for the app's process, apart from the app's own database,
// and reads, writes and queries are done on them; tasks complete as the real ones do.
package com.google.firebase.firestore;

import java.util.List;

public class QuerySnapshot {
    private final List<DocumentSnapshot> documents;

    QuerySnapshot(List<DocumentSnapshot> documents) {
        this.documents = documents;
    }

    public List<DocumentSnapshot> getDocuments() {
        return documents;
    }

    public boolean isEmpty() {
        return documents.isEmpty();
    }

    public int size() {
        return documents.size();
    }
}
