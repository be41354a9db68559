// Stand-in for Firestore SyncEngine: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package engine;

public class StoreContext {
    public Object localStore;
    public Object remoteStore;
    public Object currentUser;
    public final java.util.HashMap<Object, Object> userCallbacks = new java.util.HashMap<>();

    /**
     * Nothing is checked here; Firestore's sync engine fails an assertion when called before its
     * callback is set.
     */
    public void checkCallback(String method) {
    }

    public void emitChanges(Object changes, Object remoteEvent) {
    }
}
