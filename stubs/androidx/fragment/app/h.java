// Stand-in for AndroidX DefaultSpecialEffectsController: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package androidx.fragment.app;

public class h {
    public android.view.ViewGroup a;
}
