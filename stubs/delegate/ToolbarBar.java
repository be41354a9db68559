// Stand-in for AppCompat ToolbarActionBar: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package delegate;

public class ToolbarBar {
    public DecorToolbar decor;
    public android.view.Window.Callback windowCallback;
}
