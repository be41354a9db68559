// Stand-in for AppCompat ActionMenuPresenter hook: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package widget;

public interface MenuPresenterHook {
}
