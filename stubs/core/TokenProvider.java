// Stand-in for Firebase Realtime Database TokenProvider: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package core;

public interface TokenProvider {
    void requestToken(boolean forceRefresh, app.work.OrderListBinding callback);
}
