// Stand-in for WorkManager DelayedWorkTracker: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package F0;

public class DelayedScheduler {
    public static final String TAG = "DelayedWorkTracker";
    public SpecScheduler scheduler;
}
