// Stand-in for WorkManager Logger: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package D0;

public class WorkLog {
    private static final WorkLog INSTANCE = new WorkLog();
    public int minLevel = 4;

    public static WorkLog get() {
        return INSTANCE;
    }

    /**
     * This stub logs debug regardless of minLevel, unlike WorkManager, which drops messages below
     * its minimum level.
     */
    public void debug(String tag, String message) {
        android.util.Log.d(tag, message);
    }

    public void error(String tag, String message) {
        android.util.Log.e(tag, message);
    }

    public void error(String tag, String message, Throwable error) {
        android.util.Log.e(tag, message, error);
    }
}
