// Stand-in for Firebase Auth IdP session: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package authprovider;

public class IdpSession {
}
