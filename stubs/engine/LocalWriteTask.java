// Stand-in for Firestore LocalStore write: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package engine;

public class LocalWriteTask implements java.util.function.Supplier<Object> {
    public final Object store;
    public final Object keys;
    public final Object mutations;
    public final Object time;

    public LocalWriteTask(Object store, Object keys, Object mutations, Object time) {
        this.store = store;
        this.keys = keys;
        this.mutations = mutations;
        this.time = time;
    }

    @Override
    public Object get() {
        return new localstore.WriteResult();
    }
}
