package app.reminders;

/**
 * Pairs a row count with a summed long total.
 */
public final class CountTotal {
    public int count;
    public long total;
}
