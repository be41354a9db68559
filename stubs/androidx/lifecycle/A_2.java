// Stand-in for AndroidX MutableLiveData: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package androidx.lifecycle;

public class A_2 {
    public Object value;

    public void h(Object value) {
        this.value = value;
    }
}
