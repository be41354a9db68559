// Stand-in for WorkManager constraint trackers: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package trackers;

public class BatteryTracker extends StateTracker {
}
