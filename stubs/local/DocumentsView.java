// Stand-in for Cloud Firestore's client (not served here): library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package local;

import java.util.Map;
import java.util.Set;

public class DocumentsView {
    public Object remoteDocuments;
    public Object overlayCache;

    public void populateOverlays(Map overlays, Set keys) {
    }

    public Map computeViews(Map documents, Map overlays, Set keys) {
        return documents;
    }
}
