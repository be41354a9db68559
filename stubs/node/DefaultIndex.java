// Stand-in for Firebase Realtime Database PriorityIndex: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package node;

public final class DefaultIndex {
    public static final DefaultIndex INSTANCE = new DefaultIndex();
}
