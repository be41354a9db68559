// Stand-in for AndroidX Fragment (view field): library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package androidx.fragment.app;

public class T_2 {
    public android.view.View H_2;
}
