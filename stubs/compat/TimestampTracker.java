// Stand-in for Firestore Timestamp: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package compat;

public class TimestampTracker {
    /**
     * This keeps a Date with millisecond precision; Firestore's Timestamp keeps seconds and
     * nanoseconds.
     */
    public final java.util.Date time;

    public TimestampTracker(java.util.Date time) {
        this.time = time;
    }
}
