// Stand-in for WorkManager WorkForegroundUpdater: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package N0;

public class ForegroundUpdater {
    public java.util.concurrent.Executor taskExecutor;
}
