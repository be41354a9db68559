// Stand-in for Firebase Realtime Database Predicate: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package validation;

public interface Condition {
    boolean test(Object value);
}
