// Stand-in for Firebase Auth FirebaseUser base: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package j3;

public class AuthUser {
}
