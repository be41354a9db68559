// Stand-in for kotlinx-coroutines LimitedDispatcher: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package app.util;

public abstract class BoundedDispatcher {
    public v5.Dispatcher dispatcher;

    public abstract Runnable nextTask();
}
