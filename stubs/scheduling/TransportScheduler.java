// Stand-in for datatransport DefaultScheduler: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package scheduling;

public class TransportScheduler {
    public static final java.util.logging.Logger LOGGER = java.util.logging.Logger.getLogger("TransportRuntime");
    public final BackendRegistry backendRegistry = new BackendRegistry();
    public store.EventStoreProvider guard;
}
