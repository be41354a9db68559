// Stand-in for Firebase Auth token refresher log: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package k3;

public class RefreshLog {
    public void log(String message) {
        android.util.Log.d("TokenRefresher", message);
    }
}
