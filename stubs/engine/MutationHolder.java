// Stand-in for Firestore SyncEngine write holder: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package engine;

public class MutationHolder {
    public StoreContext storeContext;
}
