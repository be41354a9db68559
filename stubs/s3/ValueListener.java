// Stand-in for Firebase Realtime Database ValueEventRegistration: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package s3;

public class ValueListener {
    public final java.util.concurrent.atomic.AtomicBoolean removed = new java.util.concurrent.atomic.AtomicBoolean();
    public m3.ValueCallback callback;
}
