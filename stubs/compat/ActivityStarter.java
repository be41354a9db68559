// Stand-in for AndroidX ContextCompat.startActivity: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package compat;

public final class ActivityStarter {
    public static void start(android.app.Activity activity, android.content.Intent intent, android.os.Bundle options) {
        activity.startActivity(intent, options);
    }
}
