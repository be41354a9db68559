// Stand-in for Firebase Auth TokenRefresher: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package k3;

public class TokenRefresher {
    public static final RefreshLog LOG = new RefreshLog();
}
