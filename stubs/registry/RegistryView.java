// Stand-in for a read-only component registry view: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package registry;

public class RegistryView {
    public final Registry registry;

    public RegistryView(Registry registry) {
        this.registry = registry;
    }
}
