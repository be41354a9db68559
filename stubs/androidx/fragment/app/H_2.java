// Stand-in for AndroidX Fragment: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package androidx.fragment.app;

public class H_2 {
    public void x(int requestCode, int resultCode, android.content.Intent data) {
    }
}
