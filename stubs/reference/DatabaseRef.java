// Stand-in for Firebase Realtime Database DatabaseReference: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package reference;

public class DatabaseRef {
    public final Object repo;
    public final core.Path path;

    public DatabaseRef(Object repo, core.Path path) {
        this.repo = repo;
        this.path = path;
    }
}
