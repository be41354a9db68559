// Stand-in for AndroidX SpecialEffectsController operation: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package androidx.fragment.app;

public class U_2 {
    public T_2 c;
    public int a;
}
