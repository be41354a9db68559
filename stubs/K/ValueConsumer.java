// Stand-in for AndroidX core Consumer: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package K;

public interface ValueConsumer {
    void accept(Object value);
}
