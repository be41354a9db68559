// Stand-in for WorkManager Logger: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package logging;

public class Logger {
    private static final Logger INSTANCE = new Logger();

    public static Logger get() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        android.util.Log.d(tag, message);
    }
}
