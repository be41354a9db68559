// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), a server that cannot be had
// here: the documents are kept in memory for the app's process, apart from the app's own database,
// and reads, writes and queries are done on them; tasks complete as the real ones do.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

/** The documents directly in a collection, filtered by the where-clauses. */
public class Query {
    final FirebaseFirestore firestore;
    final String path;
    private final List<Predicate<Map<String, Object>>> filters;

    Query(FirebaseFirestore firestore, String path, List<Predicate<Map<String, Object>>> filters) {
        this.firestore = firestore;
        this.path = path;
        this.filters = filters;
    }

    private Query where(Predicate<Map<String, Object>> filter) {
        List<Predicate<Map<String, Object>>> all = new ArrayList<>(filters);
        all.add(filter);
        return new Query(firestore, path, all);
    }

    public Query whereEqualTo(String field, Object value) {
        return where(doc -> Objects.equals(doc.get(field), value));
    }

    /**
     * Only numbers compare here. Firestore also orders strings, timestamps and other types,
     * comparing values of the same type.
     */
    public Query whereGreaterThan(String field, Object value) {
        return where(doc -> doc.get(field) instanceof Number && ((Number) doc.get(field)).doubleValue() > ((Number) value).doubleValue());
    }

    public Task<QuerySnapshot> get() {
        List<DocumentSnapshot> result = new ArrayList<>();
        synchronized (firestore) {
            String prefix = path + "/";
            for (Map.Entry<String, Map<String, Object>> e : firestore.documents.subMap(prefix, prefix + Character.MAX_VALUE).entrySet()) {
                if (e.getKey().indexOf('/', prefix.length()) >= 0) continue;
                boolean match = true;
                for (Predicate<Map<String, Object>> filter : filters) match &= filter.test(e.getValue());
                if (match) result.add(new DocumentSnapshot(new DocumentReference(firestore, e.getKey()), new HashMap<>(e.getValue())));
            }
        }
        return Tasks.forResult(new QuerySnapshot(result));
    }
}
