// Stand-in for Firebase Auth phone verification callbacks: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package j3;

public interface VerificationCallbacks {
    void onVerificationFailed(c3.AuthFailure failure);
}
