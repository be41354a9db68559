// Stand-in for Firebase Auth IdTokenListener: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package k3;

public interface IdTokenListener {
    void onIdTokenChanged(h4.TokenResult result);
}
