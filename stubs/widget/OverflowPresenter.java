// Stand-in for AppCompat ActionMenuPresenter: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package widget;

public class OverflowPresenter {
    public menu.OptionsMenu menu;
    public menu.PresenterCallback callback;
    public int openSubMenuId;
}
