// Stand-in for kotlinx-coroutines ConflatedBufferedChannel: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package app.channels;

public class DroppingChannel<E> extends BufferChannel<E> {
    public final OverflowPolicy policy;

    public DroppingChannel(int capacity, OverflowPolicy policy, Object onUndeliveredElement) {
        super(capacity, onUndeliveredElement);
        this.policy = policy;
    }
}
