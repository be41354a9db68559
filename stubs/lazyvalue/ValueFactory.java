// Stand-in for a lazy value factory: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package lazyvalue;

public interface ValueFactory {
    Object get();
}
