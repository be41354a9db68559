// Stand-in for kotlinx-coroutines Channel.CHANNEL_DEFAULT_CAPACITY: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package app.channels;

public final class ChannelSettings {
    /**
     * Fixed at 64; kotlinx reads a system property, 64 by default.
     */
    public static final int defaultCapacity = 64;
}
