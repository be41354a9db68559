package app.ui.customer;

import android.view.View;

import app.order.list.OrderGroupAdapter;

import com.velronix.app.data.model.Order;
import com.velronix.app.data.model.OrderStatus;
import com.velronix.app.ui.order.OrderDetailActivity;

/** Kind 3 opens a tapped order card; kind 4 picks a status on the order's screen. */
public final class OrderClickTask implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object value;

    public OrderClickTask(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 3) {
            ((OrderGroupAdapter) target).listener.accept((Order) value);
            return;
        }
        // Any kind but 3 lands here; the status views are redrawn after the chosen status is set.
        OrderDetailActivity activity = (OrderDetailActivity) target;
        activity.currentStatus = (OrderStatus) value;
        activity.updateStatusViews();
    }
}
