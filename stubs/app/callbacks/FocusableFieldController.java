// Stand-in for Material TextInputLayout dropdown end-icon delegate: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package app.callbacks;

public class FocusableFieldController {
    public boolean focused;
    public boolean dirty;

    public void update() {
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public void refresh() {
    }
}
