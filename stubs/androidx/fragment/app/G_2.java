// Stand-in for AndroidX FragmentManager LaunchedFragmentInfo: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package androidx.fragment.app;

public class G_2 {
    public String a;
    public int b;
}
