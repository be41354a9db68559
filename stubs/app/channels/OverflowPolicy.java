// Stand-in for kotlinx-coroutines BufferOverflow: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package app.channels;

public enum OverflowPolicy {
    SUSPEND,
    DROP_OLDEST,
    DROP_LATEST
}
