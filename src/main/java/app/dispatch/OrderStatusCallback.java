package app.dispatch;

import app.order.list.OrderListFragment;

import java.util.function.Consumer;

/** Kind 8 reloads the board after an order was moved to another status; kind 0 hands the value to the consumer. */
public final class OrderStatusCallback implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public OrderStatusCallback(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        // Any kind other than 8 treats target as a Consumer.
        if (kind == 8) {
            OrderListFragment fragment = (OrderListFragment) target;
            // The fragment's views may be gone by the time this runs; reload only while its
            // binding is set.
            if (fragment.binding != null) fragment.loadOrders();
            return;
        }
        ((Consumer) target).accept(value);
    }
}
