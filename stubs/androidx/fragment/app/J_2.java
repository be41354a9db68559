// Stand-in for AndroidX FragmentManager: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package androidx.fragment.app;

public class J_2 {
    public final java.util.ArrayDeque<G_2> C = new java.util.ArrayDeque<>();
    public final I_2 c = new I_2();
}
