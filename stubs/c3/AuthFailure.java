// Stand-in for Firebase Auth exception: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package c3;

public class AuthFailure extends Exception {
    public AuthFailure(String message) {
        super(message);
    }
}
