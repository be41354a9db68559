// Stand-in for Material TextInputLayout password-toggle end-icon delegate: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package app.callbacks;

public class PasswordToggleController {
    public android.widget.EditText field;

    public void update() {
    }
}
