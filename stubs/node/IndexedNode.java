// Stand-in for Firebase Realtime Database IndexedNode: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package node;

public class IndexedNode {
    public final Node node;
    public final DefaultIndex index;

    public IndexedNode(Node node, DefaultIndex index) {
        this.node = node;
        this.index = index;
    }
}
