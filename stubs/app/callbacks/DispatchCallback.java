// Stand-in for Cloud Firestore's credential providers (not served here): library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package app.callbacks;

public class DispatchCallback implements app.inject.DeferredHandler {
    public final Object owner;
    public final int kind;

    public DispatchCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onStateChanged(inject.ValueProvider provider) {
    }
}
