// Stand-in for WorkManager SerialExecutor: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package N0;

public class SerialExecutor {
    public final Object lock = new Object();

    /**
     * Empty here; WorkManager's SerialExecutor runs the next queued task.
     */
    public void scheduleNext() {
    }
}
