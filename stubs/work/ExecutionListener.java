// Stand-in for WorkManager ExecutionListener: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package work;

public interface ExecutionListener {
    void onExecuted(workspec.WorkIdentity id, boolean needsReschedule);
}
