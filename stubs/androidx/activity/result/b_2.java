// Stand-in for AndroidX ActivityResultCallback: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package androidx.activity.result;

public interface b_2<O> {
    void i(O output);
}
