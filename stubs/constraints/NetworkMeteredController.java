// Stand-in for WorkManager constraint controllers: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package constraints;

public class NetworkMeteredController extends TrackedConstraintController {
    public NetworkMeteredController(trackers.StateTracker tracker) {
        super(tracker, 6);
    }
}
