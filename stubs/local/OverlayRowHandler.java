// Stand-in for Cloud Firestore's client (not served here): library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package local;

import java.util.Map;

public class OverlayRowHandler {
    public OverlayRowHandler(support.SqlHelper cache, int[] lastBatchId, String[] lastCollectionPath, String[] lastDocumentId, util.WorkQueue queue, Map overlays) {
    }
}
