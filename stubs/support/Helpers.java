// Stand-in for Cloud Firestore's client (not served here): library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package support;

public final class Helpers {
    public static void hardAssert(boolean condition, String message) {
        // IllegalStateException here; Firestore throws an AssertionError.
        if (!condition) throw new IllegalStateException(message);
    }
}
