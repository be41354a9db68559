// Stand-in for Firestore's value comparator: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package app.compare;

public interface ValueComparator {
    int compare(Object first, Object second);
}
