// Stand-in for WorkManager foreground update: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package N0;

public class ForegroundUpdateTask implements Runnable {
    public ForegroundUpdateTask(ForegroundUpdater updater, O0.SettableResult future, java.util.UUID id, D0.ForegroundDetails info, android.content.Context context, int kind) {
    }

    @Override
    public void run() {
    }
}
