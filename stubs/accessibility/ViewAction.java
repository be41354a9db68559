// Stand-in for AndroidX core accessibility actions: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package accessibility;

public interface ViewAction {
    boolean perform(android.view.View view);
}
