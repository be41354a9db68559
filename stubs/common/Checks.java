// Stand-in for Firestore util Assert: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package common;

public final class Checks {
    public static void hardAssert(boolean condition, String message) {
        // The message has no prefix here; Firestore's starts with INTERNAL ASSERTION FAILED.
        if (!condition) throw new AssertionError(message);
    }
}
