// Stand-in for AndroidX core ViewCompat: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package viewcompat;

public final class ViewDirection {
    public static int getLayoutDirection(android.view.View view) {
        return view.getLayoutDirection();
    }
}
