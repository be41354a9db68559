// Stand-in for WorkManager SettableFuture: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package O0;

public class SettableResult {
    public Object value;

    /**
     * Returns at once, null if unset; the real future blocks until set.
     */
    public Object get() throws InterruptedException, java.util.concurrent.ExecutionException {
        if (value instanceof Throwable) throw new java.util.concurrent.ExecutionException((Throwable) value);
        return value;
    }

    public void setFuture(Object future) {
        value = future;
    }

    public void setException(Throwable error) {
        value = error;
    }
}
