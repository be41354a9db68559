// Stand-in for Firestore Persistence: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package localstore;

public class Persistence {
    public final ReferenceDelegate delegate = new ReferenceDelegate();

    public Object runTransaction(String action, java.util.function.Supplier<Object> task) {
        return task.get();
    }

    public ReferenceDelegate referenceDelegate() {
        return delegate;
    }
}
