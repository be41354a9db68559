// Stand-in for Cloud Firestore's client (not served here): library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package support;

import java.util.HashMap;
import java.util.List;

public class DocumentCache {
    public Object indexManager;

    public Object getAll(List paths, model.ReadOffset offset, int limit, Object a, Object b, Object c) {
        return new HashMap();
    }

    public Object get(Object key) {
        // Null here; Firestore gives an invalid document instead.
        return null;
    }
}
