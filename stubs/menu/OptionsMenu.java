// Stand-in for AppCompat MenuBuilder: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package menu;

public abstract class OptionsMenu implements android.view.Menu {
    public abstract OptionsMenu getRootMenu();

    public abstract void close(boolean allMenusAreClosing);
}
