/*
 * Records an item with its price and creation time.
 */
package app.reminders;

public final class OrderSummary {
    public String item;
    public long price;
    public long createdAt;
}
