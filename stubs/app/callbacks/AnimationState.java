// Stand-in for Material TextInputLayout end-icon animation state: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package app.callbacks;

public class AnimationState {
    public boolean animating;

    public void setAnimating(boolean animating) {
        this.animating = animating;
    }
}
