// Stand-in for WorkManager WorkForegroundRunnable: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package N0;

public class ForegroundWorkRunnable {
    public static final String TAG = "WorkForegroundRunnable";
    public final O0.SettableResult future = new O0.SettableResult();
    public M0.WorkSpecRecord workSpec;
    public WorkerHandle worker;
    public ForegroundUpdater foregroundUpdater;
    public android.content.Context context;
}
