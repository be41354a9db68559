// Stand-in for Material TextInputLayout end-icon delegate: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package app.callbacks;

public class AnimatedViewController {
    public android.view.View view;
}
