// Stand-in for AppCompat DecorToolbar: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package delegate;

public class DecorToolbar {
    public android.widget.Toolbar toolbar;
}
