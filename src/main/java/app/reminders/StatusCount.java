/*
 * Pairs an order status with how many times it occurs.
 */
package app.reminders;

import com.velronix.app.data.model.OrderStatus;

public final class StatusCount {
    public OrderStatus status;
    public int count;
}
