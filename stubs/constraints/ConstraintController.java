// Stand-in for WorkManager constraint controllers: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package constraints;

public abstract class ConstraintController {
    public final trackers.StateTracker tracker;

    protected ConstraintController(trackers.StateTracker tracker) {
        this.tracker = tracker;
    }

    public abstract boolean hasConstraint(common.WorkSpec work);

    public boolean isConstrained(Object state) {
        return Boolean.FALSE.equals(state);
    }
}
