// Stand-in for AppCompat ActivityRecreator lifecycle watcher: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package B;

public abstract class RecreateWatcher implements android.app.Application.ActivityLifecycleCallbacks {
    public Object currentActivity;
}
