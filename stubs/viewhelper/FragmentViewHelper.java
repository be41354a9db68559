// Stand-in for AndroidX SpecialEffectsController state: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package viewhelper;

public final class FragmentViewHelper {
    public static void applyState(android.view.View view, int state) {
        if (view != null) view.setVisibility(state);
    }
}
