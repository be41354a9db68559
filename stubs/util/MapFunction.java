// Stand-in for Firestore's Function: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package util;

public interface MapFunction<A, B> {
    B apply(A input);
}
