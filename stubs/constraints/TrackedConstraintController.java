// Stand-in for WorkManager constraint controllers: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package constraints;

public class TrackedConstraintController extends ConstraintController {
    public final int type;

    public TrackedConstraintController(trackers.StateTracker tracker, int type) {
        super(tracker);
        this.type = type;
    }

    public TrackedConstraintController(trackers.BatteryTracker tracker) {
        this(tracker, 1);
    }

    /**
     * This is always false here; WorkManager's controllers check the work's constraints.
     */
    @Override
    public boolean hasConstraint(common.WorkSpec work) {
        return false;
    }
}
