// Stand-in for Material BottomSheetDialog: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package sheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class SheetDialog {
    public EdgeToEdgeCallback edgeCallback;
    public BottomSheetBehavior<android.widget.FrameLayout> behavior;
    public android.view.View container;
    public android.view.Window window;
}
