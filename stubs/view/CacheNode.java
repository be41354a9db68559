// Stand-in for Firebase Realtime Database CacheNode: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package view;

public class CacheNode {
    public final node.IndexedNode node;
    public final boolean fullyInitialized;
    public final boolean filtered;

    public CacheNode(node.IndexedNode node, boolean fullyInitialized, boolean filtered) {
        this.node = node;
        this.fullyInitialized = fullyInitialized;
        this.filtered = filtered;
    }
}
