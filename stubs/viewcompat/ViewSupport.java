// Stand-in for AndroidX core ViewCompat: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package viewcompat;

public final class ViewSupport {
    public static final java.util.WeakHashMap<android.view.View, Object> viewMap = new java.util.WeakHashMap<>();
}
