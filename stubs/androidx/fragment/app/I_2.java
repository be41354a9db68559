// Stand-in for AndroidX FragmentStore: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package androidx.fragment.app;

public class I_2 {
    public final java.util.HashMap<String, H_2> active = new java.util.HashMap<>();

    public H_2 g(String who) {
        return active.get(who);
    }
}
