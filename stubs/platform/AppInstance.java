// Stand-in for Firebase FirebaseApp: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package platform;

public class AppInstance {
    public android.content.Context context;

    public String getPersistenceKey() {
        return "default";
    }

    /**
     * Never throws here, unlike FirebaseApp, which throws once deleted.
     */
    public void checkNotDeleted() {
    }
}
