// Stand-in for Firebase Analytics screen/event record: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package app.analytics;

public class TrackedEvent {
    public int type;
    public long timestamp;
}
