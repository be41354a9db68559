// Stand-in for a Firebase deferred-provider callback: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package androidx.fragment.app;

public class V_2 {
    public final Object target;
    public final int kind;

    public V_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
