// Stand-in for Firebase Realtime Database ValueEventListener: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package m3;

public class ValueCallback {
    public Object consumer;
}
