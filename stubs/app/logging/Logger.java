// Stand-in for Cloud Firestore's credential providers (not served here): library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package app.logging;

public final class Logger {
    /**
     * Level is ignored, all goes to Log.d; Firestore's logger filters by level.
     */
    public static void log(int level, String tag, String message) {
        android.util.Log.d(tag, message);
    }
}
