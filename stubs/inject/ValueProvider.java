// Stand-in for Firebase components' Provider: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package inject;

public interface ValueProvider<T> {
    T get();
}
