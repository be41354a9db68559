// Stand-in for Firestore's Supplier: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package util;

public interface ValueSupplier<T> {
    T get();
}
