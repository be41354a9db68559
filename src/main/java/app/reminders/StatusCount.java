package app.reminders;

import w4.OrderStatus;

/**
 * Number of rows that share one order status.
 */
public final class StatusCount {
    public OrderStatus status;
    public int count;
}
