/*
 * Wraps another ThreadFactory. For each thread it creates, it can rename the thread from a format
 * string and a shared counter, and it can set the daemon flag. A null nameFormat or daemon leaves
 * that property as the wrapped factory set it.
 */
package app.thread;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory
implements ThreadFactory {
    public final ThreadFactory threadFactory;
    public final String nameFormat;
    public final AtomicLong counter;
    public final Boolean daemon;

    public NamedThreadFactory(ThreadFactory threadFactory, String nameFormat, AtomicLong counter, Boolean daemon) {
        this.threadFactory = threadFactory;
        this.nameFormat = nameFormat;
        this.counter = counter;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = this.threadFactory.newThread(runnable);
        // A null thread from the wrapped factory fails here with NullPointerException.
        Objects.requireNonNull(thread);
        if (this.nameFormat != null) {
            // Each new thread takes the next counter value as its name argument.
            AtomicLong atomicLong = this.counter;
            Objects.requireNonNull(atomicLong);
            // With format "worker-%d" and the counter at 3, the thread is named worker-3 and the
            // counter moves to 4.
            thread.setName(String.format(Locale.ROOT, this.nameFormat, atomicLong.getAndIncrement()));
        }
        if (this.daemon != null) {
            thread.setDaemon(this.daemon.booleanValue());
        }
        return thread;
    }
}
