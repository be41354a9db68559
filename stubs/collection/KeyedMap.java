// Stand-in for AndroidX ArrayMap: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package collection;

public class KeyedMap extends java.util.HashMap<Object, Object> {
}
