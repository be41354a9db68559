// Stand-in for Cloud Firestore's client (not served here): library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package model;

public class IndexDefinition {
    public static final IndexDefinition DEFAULT = new IndexDefinition(0, null, null, null);
    public final int indexId;
    public final String collectionGroup;
    public final Object segments;

    public IndexDefinition(int indexId, String collectionGroup, Object segments, IndexState state) {
        this.indexId = indexId;
        this.collectionGroup = collectionGroup;
        this.segments = segments;
    }
}
