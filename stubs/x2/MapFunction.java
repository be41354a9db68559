// Stand-in for AndroidX arch Function: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package x2;

public interface MapFunction {
    Object apply(Object value);
}
