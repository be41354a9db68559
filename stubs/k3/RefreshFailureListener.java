// Stand-in for Firebase Auth token refresh failure listener: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package k3;

public class RefreshFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    public final Object owner;

    public RefreshFailureListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Exception error) {
    }
}
