// Stand-in for Firebase components' Deferred.DeferredHandler: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package inject;

public interface DeferredCallback<T> {
    void handle(ValueProvider<T> provider);
}
