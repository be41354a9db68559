// Stand-in for WorkManager Logger: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package logging;

public class WorkLogger {
    private static final WorkLogger INSTANCE = new WorkLogger();

    public static WorkLogger get() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        android.util.Log.d(tag, message);
    }
}
