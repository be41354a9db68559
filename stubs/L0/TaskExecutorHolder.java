// Stand-in for WorkManager TaskExecutor: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package L0;

public class TaskExecutorHolder {
    public Object dispatcher;
}
