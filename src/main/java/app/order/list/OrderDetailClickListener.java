/*
 * One click-handler class serves two click actions on the order detail screen, chosen by the mode
 * given at construction. Mode 0 queues a BackgroundTask with the repository, the activity's
 * current status and the order id, and a ContactsLoadTask handles its result. Any other mode
 * queues an OrderListTask whose result goes to an OrderDetailConsumer in mode 1. Both jobs run on
 * AppDatabase.executor, so the click returns at once.
 */
package app.order.list;

import android.view.View;

import app.tasks.ContactsLoadTask;
import app.dispatch.BackgroundTask;
import com.velronix.app.data.model.OrderStatus;
import app.repository.OrderListTask;
import app.repository.OrderRepository;
import com.velronix.app.data.local.AppDatabase;
import com.velronix.app.ui.order.OrderDetailActivity;

public final class OrderDetailClickListener implements View.OnClickListener {
    public final int mode;

    public final OrderDetailActivity activity;

    public OrderDetailClickListener(OrderDetailActivity activity, int index) {
        this.mode = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        OrderDetailActivity activity = this.activity;
        // Only 0 is special; every other mode value falls to the default branch, not just 1.
        switch (mode) {
            case 0 -> {
                OrderRepository repository = activity.repository;
                String orderId = activity.order.id;
                OrderStatus status = activity.currentStatus;
                ContactsLoadTask callback = new ContactsLoadTask(activity, 8);
                AppDatabase.executor.execute(new BackgroundTask(repository, status, orderId, callback));
            }
            default -> {
                OrderRepository repository = activity.repository;
                OrderDetailConsumer consumer = new OrderDetailConsumer(activity, 1);
                AppDatabase.executor.execute(new OrderListTask(repository, consumer, 1));
            }
        }

    }
}
