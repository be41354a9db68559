// Stand-in for WorkManager WorkerParameters: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package N0;

public class WorkerParams {
    public java.util.UUID id;
}
