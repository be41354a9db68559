/*
 * Returns a TimedEntry's timestamp; other objects throw ClassCastException.
 */
package app.repository;

import java.util.function.ToLongFunction;

public final class TimestampExtractor implements ToLongFunction {
    @Override
    public final long applyAsLong(Object entry) {
        return ((TimedEntry) entry).timestamp;
    }
}
