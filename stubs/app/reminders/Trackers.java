// Stand-in for WorkManager Trackers: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package app.reminders;

public class Trackers {
    public Object batteryTracker;
    public Object chargingTracker;
    public Object networkTracker;
    public Object storageTracker;
}
