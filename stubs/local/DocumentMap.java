// Stand-in for Cloud Firestore's client (not served here): library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package local;

import java.util.Iterator;
import java.util.Map;

public class DocumentMap implements Iterable<Map.Entry<Object, Object>> {
    private final Map<Object, Object> documents;

    public DocumentMap(Map<Object, Object> documents) {
        this.documents = documents;
    }

    public int size() {
        return documents.size();
    }

    @Override
    public Iterator<Map.Entry<Object, Object>> iterator() {
        return documents.entrySet().iterator();
    }
}
