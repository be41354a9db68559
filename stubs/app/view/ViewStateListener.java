// Stand-in for AppCompat action bar view hooks: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package app.view;

public interface ViewStateListener {
    void onReady();

    void onViewChanged(android.view.View view);
}
