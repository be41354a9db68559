// Stand-in for a component registry: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package registry;

public class Registry {
}
