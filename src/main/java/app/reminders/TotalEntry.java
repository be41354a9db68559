/*
 * Holds a name with its order count and long total.
 */
package app.reminders;

public final class TotalEntry {
    public String name;
    public int orderCount;
    public long total;
}
