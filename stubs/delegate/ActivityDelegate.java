// Stand-in for AppCompat AppCompatDelegateImpl: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package delegate;

public class ActivityDelegate {
    public android.view.Window window;

    public void closeActionMenu(menu.OptionsMenu menu) {
    }
}
