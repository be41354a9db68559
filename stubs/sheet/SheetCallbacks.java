// Stand-in for Material BottomSheetBehavior callback list (private in the served library): library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package sheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class SheetCallbacks {
    private final BottomSheetBehavior<?> behavior;

    public SheetCallbacks(BottomSheetBehavior<?> behavior) {
        this.behavior = behavior;
    }

    /** The behaviour itself skips a callback it already holds. */
    public boolean contains(BottomSheetBehavior.BottomSheetCallback callback) {
        // Always false here; the behaviour itself still skips duplicates.
        return false;
    }

    public void add(BottomSheetBehavior.BottomSheetCallback callback) {
        behavior.addBottomSheetCallback(callback);
    }
}
