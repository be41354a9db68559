// Stand-in for kotlinx-coroutines-android HandlerContext: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package app.handler;

public class MainThreadContext {
    public final android.os.Handler handler;

    public MainThreadContext(android.os.Handler handler) {
        this.handler = handler;
    }
}
