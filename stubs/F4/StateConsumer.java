// Stand-in for a state consumer: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package F4;

public interface StateConsumer {
    void accept(Object state);
}
