// Stand-in for WorkManager WorkConstraintsTracker.listen: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package I0;

public final class ConstraintTracking {
    /**
     * This stub ignores its arguments and never calls the listener. WorkManager's listen starts a
     * job that reports constraint state to the listener.
     */
    public static v5.Job listen(Object tracker, M0.WorkSpecRecord spec, v5.Dispatcher dispatcher, Object listener) {
        return new v5.Job() {
        };
    }
}
