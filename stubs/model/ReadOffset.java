// Stand-in for Cloud Firestore's client (not served here): library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package model;

public class ReadOffset {
    public static final Object COMPARATOR = new Object();
    public static final ReadOffset NONE = new ReadOffset(new SnapshotTime(), new DocumentKey(), -1);
    public final SnapshotTime readTime;
    public final DocumentKey documentKey;
    public final int largestBatchId;

    public ReadOffset(SnapshotTime readTime, DocumentKey documentKey, int largestBatchId) {
        this.readTime = readTime;
        this.documentKey = documentKey;
        this.largestBatchId = largestBatchId;
    }

    public static ReadOffset fromDocument(StoredDocument document) {
        return NONE;
    }

    public int compareWith(ReadOffset other) {
        return Integer.compare(largestBatchId, other.largestBatchId);
    }
}
