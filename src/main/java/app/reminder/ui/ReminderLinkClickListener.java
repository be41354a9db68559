/*
 * Opens the record a reminder links to. Mode 0 starts OrderDetailActivity with the id under
 * extra_order_id, and any other mode starts CustomerDetailActivity with it under
 * extra_customer_id. The id is fixed when the listener is built, so each linked view needs its own
 * instance.
 */
package app.reminder.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velronix.app.ui.customer.CustomerDetailActivity;
import com.velronix.app.ui.order.OrderDetailActivity;
import com.velronix.app.ui.reminder.ReminderDetailActivity;

public final class ReminderLinkClickListener implements View.OnClickListener {
    public final int mode;
    public final ReminderDetailActivity activity;
    public final String targetId;

    public ReminderLinkClickListener(ReminderDetailActivity activity, String targetId, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.targetId = targetId;
    }

    @Override
    public final void onClick(View view) {
        Context context;
        switch (this.mode) {
            case 0:
                context = this.activity;
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("extra_order_id", targetId);
                context.startActivity(intent);
                break;
            default:
                context = this.activity;
                Intent intent2 = new Intent(context, CustomerDetailActivity.class);
                intent2.putExtra("extra_customer_id", this.targetId);
                context.startActivity(intent2);
                break;
        }
    }
}
