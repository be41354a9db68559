// Stand-in for Firebase Realtime Database DataSnapshot node: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package A3;

public class NodeWrapper {
    public node.Node node;
}
