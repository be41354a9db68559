// Stand-in for datatransport BackendRegistry: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package scheduling;

public class BackendRegistry {
    public final java.util.HashMap<String, Object> backends = new java.util.HashMap<>();

    public Object lookup(String name) {
        return backends.get(name);
    }
}
