// Stand-in for datatransport SynchronizationGuard: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package guard;

public interface Executor2 extends store.EventStoreProvider {
    Object runGuarded(Object task);
}
