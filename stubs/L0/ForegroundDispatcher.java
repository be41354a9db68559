// Stand-in for WorkManager SystemForegroundDispatcher: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package L0;

public class ForegroundDispatcher {
    public WorkManagerHolder workManager;
    public final Object lock = new Object();
    public final java.util.HashMap<Object, Object> trackedWorkSpecs = new java.util.HashMap<>();
    public final java.util.HashMap<Object, Object> trackingJobs = new java.util.HashMap<>();
    public Object constraintsTracker;
    public TaskExecutorHolder taskExecutor;
}
