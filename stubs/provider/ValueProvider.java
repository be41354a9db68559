// Stand-in for a provider interface: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package provider;

public interface ValueProvider {
    Object get();
}
