// Stand-in for Firebase Realtime Database LogWrapper: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package g1;

public class EventLogger {
    public boolean isDebugEnabled() {
        return false;
    }

    public void debug(String message, Throwable error, Object... args) {
        android.util.Log.d("RepoOperation", message, error);
    }
}
