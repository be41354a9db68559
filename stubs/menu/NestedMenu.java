// Stand-in for AppCompat SubMenuBuilder: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package menu;

public abstract class NestedMenu extends OptionsMenu {
    public OptionsMenu parentMenu;
    public android.view.MenuItem item;
}
