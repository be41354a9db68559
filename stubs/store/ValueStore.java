// Stand-in for DataStore: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package store;

public interface ValueStore {
    flow.ValueFlow getData();

    Object update(functions.Transform transform, coroutine.Resumable continuation);
}
