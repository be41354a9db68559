// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), a server that cannot be had
// here: the documents are kept in memory for the app's process, apart from the app's own database,
// and reads, writes and queries are done on them; tasks complete as the real ones do.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class DocumentReference {
    final FirebaseFirestore firestore;
    final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public String getPath() {
        return path;
    }

    public CollectionReference collection(String name) {
        return new CollectionReference(firestore, path + "/" + name);
    }

    public Task<Void> set(Map<String, Object> data) {
        synchronized (firestore) {
            firestore.documents.put(path, new HashMap<>(data));
        }
        return Tasks.forResult(null);
    }

    public Task<Void> set(Map<String, Object> data, SetOptions options) {
        synchronized (firestore) {
            Map<String, Object> stored = options.merge ? firestore.documents.get(path) : null;
            Map<String, Object> merged = stored == null ? new HashMap<>() : new HashMap<>(stored);
            merged.putAll(data);
            firestore.documents.put(path, merged);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> update(Map<String, Object> data) {
        synchronized (firestore) {
            Map<String, Object> stored = firestore.documents.get(path);
            if (stored == null) return Tasks.forException(new FirebaseFirestoreException("No document to update: " + path));
            // Keys are stored as given, so a dotted path like "a.b" becomes one flat key, unlike
            // Firestore, which updates the nested field.
            stored.putAll(data);
        }
        return Tasks.forResult(null);
    }

    public Task<DocumentSnapshot> get() {
        synchronized (firestore) {
            Map<String, Object> data = firestore.documents.get(path);
            return Tasks.forResult(new DocumentSnapshot(this, data == null ? null : new HashMap<>(data)));
        }
    }

    public Task<Void> delete() {
        synchronized (firestore) {
            firestore.documents.remove(path);
        }
        return Tasks.forResult(null);
    }
}
