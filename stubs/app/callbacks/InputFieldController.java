// Stand-in for Material TextInputLayout clear-text end-icon delegate: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package app.callbacks;

public class InputFieldController extends AnimatedViewController {
    public android.widget.EditText input;
    public final AnimationState animating = new AnimationState();
    private boolean focused;

    public void update() {
    }

    public boolean isFocused() {
        return focused;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }
}
