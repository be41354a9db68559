// Stand-in for Firebase components Deferred: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package deferred;

public interface DeferredValue {
    void whenAvailable(Object handler);
}
