// Stand-in for WorkManager Processor: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package E0;

public class WorkProcessor {
    public final Object lock = new Object();
    public final java.util.HashMap<String, WorkRunner> runners = new java.util.HashMap<>();

    public WorkRunner findRunner(String id) {
        return runners.get(id);
    }
}
