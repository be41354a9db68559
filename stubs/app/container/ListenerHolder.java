// Stand-in for AndroidX core-ktx view listener holder: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package app.container;

public class ListenerHolder {
    public final java.util.ArrayList<Object> listeners = new java.util.ArrayList<>();
}
