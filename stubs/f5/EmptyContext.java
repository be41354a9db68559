// Stand-in for Kotlin EmptyCoroutineContext: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package f5;

public final class EmptyContext {
    public static final EmptyContext INSTANCE = new EmptyContext();
}
