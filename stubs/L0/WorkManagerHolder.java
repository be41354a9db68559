// Stand-in for WorkManager WorkManagerImpl: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package L0;

public class WorkManagerHolder {
    public E0.WorkProcessor processor;
}
