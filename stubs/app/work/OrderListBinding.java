// Stand-in for Firebase Realtime Database token callback: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package app.work;

public interface OrderListBinding {
    void onResult(Object token);
}
