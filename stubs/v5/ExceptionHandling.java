// Stand-in for kotlinx-coroutines CoroutineExceptionHandler: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package v5;

public final class ExceptionHandling {
    public static void handleException(Object context, Throwable error) {
        // Skips the context's handler, which kotlinx-coroutines tries first.
        Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), error);
    }
}
