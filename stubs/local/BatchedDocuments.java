// Stand-in for Cloud Firestore's client (not served here): library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package local;

import java.util.Map;

public class BatchedDocuments {
    public final int batchId;
    public final DocumentMap documents;

    private BatchedDocuments(int batchId, DocumentMap documents) {
        this.batchId = batchId;
        this.documents = documents;
    }

    public static BatchedDocuments of(int batchId, Map documents) {
        return new BatchedDocuments(batchId, new DocumentMap(documents));
    }
}
