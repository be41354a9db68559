// Stand-in for Firebase Realtime Database scheduled retry: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package r3;

public class ScheduledTask {
    public Object pending;
}
