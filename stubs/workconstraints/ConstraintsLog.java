// Stand-in for WorkManager constraint tracking: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package workconstraints;

public final class ConstraintsLog {
    public static final String TAG = "WorkConstraintsTracker";
}
