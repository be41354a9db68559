package app.profile;

import app.repository.CustomerRepository;
import app.repository.OrderRepository;
import app.util.AppUtils;

import java.util.function.Consumer;

/**
 * Kind 8 loads the user's customers and kind 17 counts the user's orders, each on the database
 * executor, and hand the result to the consumer on the main thread; every other kind is that
 * hand-over: it gives the value to the consumer.
 */
public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public SwitchRunnable(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 8: {
                CustomerRepository repository = (CustomerRepository) target;
                // Runs on the database executor; the result is posted to the main thread as kind
                // 7, which reaches the default branch.
                Object customers = repository.database.customerDao().loadCustomers(AppUtils.getUserId());
                repository.handler.post(new SwitchRunnable(7, value, customers));
                return;
            }
            case 17: {
                OrderRepository repository = (OrderRepository) target;
                int count = repository.database.orderDao().countAll(AppUtils.getUserId());
                // The count is boxed to an Integer for the consumer.
                repository.mainHandler.post(new SwitchRunnable(7, value, count));
                return;
            }
            // Kind 7 and any unknown kind land here; target must then be a Consumer or the cast
            // throws.
            default:
                ((Consumer) target).accept(value);
        }
    }
}
