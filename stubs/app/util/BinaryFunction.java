// Stand-in for Kotlin's Function2 as merged code calls it: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package app.util;

public interface BinaryFunction {
    Object invoke(Object first, Object second);
}
