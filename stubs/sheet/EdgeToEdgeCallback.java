// Stand-in for Material BottomSheetDialog edge-to-edge callback: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package sheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class EdgeToEdgeCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final android.view.View container;
    public final viewcompat.WindowInsetsState insets;
    public android.view.Window window;

    public EdgeToEdgeCallback(android.view.View container, viewcompat.WindowInsetsState insets) {
        this.container = container;
        this.insets = insets;
    }

    public void setWindow(android.view.Window window) {
        this.window = window;
    }

    @Override
    public void onStateChanged(android.view.View sheet, int state) {
    }

    @Override
    public void onSlide(android.view.View sheet, float offset) {
    }
}
