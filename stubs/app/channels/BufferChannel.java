// Stand-in for kotlinx-coroutines BufferedChannel: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package app.channels;

public class BufferChannel<E> {
    public final int capacity;
    public final Object onUndeliveredElement;

    public BufferChannel(int capacity, Object onUndeliveredElement) {
        this.capacity = capacity;
        this.onUndeliveredElement = onUndeliveredElement;
    }
}
