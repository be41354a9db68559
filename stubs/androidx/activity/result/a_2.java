// Stand-in for AndroidX ActivityResult: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package androidx.activity.result;

public class a_2 {
    public int a;
    public android.content.Intent b;
}
