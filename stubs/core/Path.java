// Stand-in for Firebase Realtime Database Path: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package core;

public class Path {
    public final String path;

    public Path(String path) {
        this.path = path == null ? "" : path;
    }

    public boolean isEmpty() {
        return path.isEmpty();
    }

    public Path child(Path child) {
        return new Path(isEmpty() ? child.path : path + "/" + child.path);
    }

    public boolean contains(Path other) {
        return other.path.equals(path) || other.path.startsWith(path + "/") || isEmpty();
    }

    /**
     * An empty path gives a ChildKey here; the Realtime Database's Path gives null.
     */
    public ChildKey getFront() {
        int slash = path.indexOf('/');
        return new ChildKey(slash < 0 ? path : path.substring(0, slash));
    }

    public static final class ChildKey {
        public final String key;

        ChildKey(String key) {
            this.key = key;
        }
    }
}
