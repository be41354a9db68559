// Stand-in for WorkManager WorkerWrapper: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package E0;

public class WorkRunner {
    public static final String TAG = "WorkerWrapper";
    public final O0.SettableResult resultFuture = new O0.SettableResult();
    public M0.WorkSpecRecord workSpec;
    public Startable worker;
    public D0.WorkResult result;

    public void onWorkFinished() {
    }
}
