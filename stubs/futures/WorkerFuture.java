// Stand-in for WorkManager ListenableFuture: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package futures;

public interface WorkerFuture {
    Object get() throws InterruptedException, java.util.concurrent.ExecutionException;
}
