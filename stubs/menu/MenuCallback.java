// Stand-in for AppCompat MenuBuilder.Callback: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package menu;

public interface MenuCallback {
    boolean onItemSelected(OptionsMenu menu, android.view.MenuItem item);

    void onModeChange(OptionsMenu menu);
}
