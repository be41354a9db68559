// Stand-in for WorkManager ListenableWorker: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package E0;

public interface Startable {
    Object startWork();
}
