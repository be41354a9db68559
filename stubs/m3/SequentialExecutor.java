// Stand-in for Guava SequentialExecutor: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package m3;

public class SequentialExecutor {
    public static final java.util.logging.Logger logger = java.util.logging.Logger.getLogger("SequentialExecutor");
    public final java.util.ArrayDeque<Runnable> queue = new java.util.ArrayDeque<>();
    public int state = 1;
    public long workerRunCount;
}
