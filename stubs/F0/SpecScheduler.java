// Stand-in for WorkManager Scheduler: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package F0;

public interface SpecScheduler {
    void schedule(M0.WorkSpecRecord spec);
}
