// Stand-in for AppCompat MenuPresenter.Callback: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package menu;

public interface PresenterCallback {
    void onCloseMenu(OptionsMenu menu, boolean allMenusAreClosing);

    boolean onOpenSubMenu(OptionsMenu menu);
}
