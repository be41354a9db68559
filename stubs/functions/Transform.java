// Stand-in for DataStore update transform: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package functions;

public interface Transform {
}
