// Stand-in for kotlinx-coroutines CoroutineDispatcher: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package v5;

public abstract class Dispatcher {
    public abstract boolean isDispatchNeeded(Object context);

    public abstract void dispatch(Object context, Runnable block);
}
