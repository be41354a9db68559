// Stand-in for Firestore LocalStore: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package localstore;

public class LocalStore {
    public final Persistence persistence = new Persistence();
    public final TargetIdGenerator targetIdGenerator = new TargetIdGenerator();
    public final TargetCache targetCache = new TargetCache();
}
