// Stand-in for Cloud Firestore's client (not served here): library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package logging;

import android.util.Log;

public final class LogWriter {
    public static void write(int level, String tag, String format, Object... args) {
        Log.d(tag, String.format(format, args));
    }
}
