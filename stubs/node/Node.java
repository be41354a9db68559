// Stand-in for Firebase Realtime Database Node: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package node;

public class Node {
    public Node getChild(core.Path path) {
        return this;
    }

    public Object getValue(boolean useExportFormat) {
        return null;
    }

    public Object getValue() {
        return getValue(false);
    }
}
