/*
 * Makes a status column react to dragged order cards. It highlights while a drag is over it and
 * restores the normal color when the drag leaves or drops. On drop it queues a BackgroundTask on
 * AppDatabase.executor that applies this column's status to the dropped order id, and
 * OrderStatusCallback receives the result.
 */
package app.order.list;

import android.view.DragEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.dispatch.BackgroundTask;
import app.dispatch.OrderStatusCallback;
import com.velronix.app.R;
import com.velronix.app.data.model.OrderStatus;
import app.repository.OrderRepository;
import com.velronix.app.data.local.AppDatabase;

public final class StatusDropListener implements View.OnDragListener {
    public final OrderListFragment fragment;

    public final OrderStatus status;

    public StatusDropListener(OrderListFragment fragment, OrderStatus status) {
        this.fragment = fragment;
        this.status = status;
    }

    @Override
    public final boolean onDrag(View v, DragEvent event) {
        OrderListFragment fragment = this.fragment;
        int action = event.getAction();
        switch (action) {
            case DragEvent.ACTION_DROP -> {
                // The dropped order's id moves it into this status
                v.setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), R.color.column_background));
                // Reads the first clip item's text, which OrderDragListener fills with the order
                // id.
                String orderId = event.getClipData().getItemAt(0).getText().toString();
                OrderRepository repository = fragment.repository;
                OrderStatusCallback callback = new OrderStatusCallback(8, fragment, status);
                AppDatabase.executor.execute(new BackgroundTask(repository, status, orderId, callback));
            }
            case DragEvent.ACTION_DRAG_ENTERED -> v.setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), R.color.drop_target));
            case DragEvent.ACTION_DRAG_EXITED -> v.setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), R.color.column_background));
        }
        // Returning true for every event, including ACTION_DRAG_STARTED, keeps this view receiving
        // the later enter, exit and drop events of that drag.
        return true;
    }
}
