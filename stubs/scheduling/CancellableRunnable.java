// Stand-in for Firebase Realtime Database scheduled runnable: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package scheduling;

public class CancellableRunnable {
    public volatile boolean cancelled;
}
