/*
 * Applies loaded data to the reminder detail screen. Mode 0 takes the reminder itself, mode 1 its
 * linked order and any other mode its linked customer. Every mode ignores a result that arrives
 * once the binding is null.
 */
package app.reminder.ui;

import com.velronix.app.data.model.Customer;
import com.velronix.app.data.model.Order;
import com.velronix.app.data.model.Reminder;
import app.ui.binding.ReminderActivityBinding;
import com.velronix.app.ui.reminder.ReminderDetailActivity;

import java.util.function.Consumer;

public final class ReminderDetailDataConsumer implements Consumer {
    public final int mode;
    public final ReminderDetailActivity activity;

    public ReminderDetailDataConsumer(ReminderDetailActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                Reminder reminder = (Reminder) obj;
                ReminderDetailActivity activity = this.activity;

                ReminderActivityBinding binding = activity.binding;

                if (binding == null) {
                    return;
                }

                // A null reminder leaves nothing to show, so the screen closes. Otherwise the
                // reminder is stored on the activity before bindReminder runs.
                if (reminder == null) {
                    activity.finish();

                } else {
                    activity.reminder = reminder;
                    activity.bindReminder();
                }

                break;
            case 1:
                Order order = (Order) obj;
                ReminderActivityBinding orderBinding = this.activity.binding;
                if (orderBinding == null) return;

                // Uses the same "item · customer name" label as the add screen; a null order
                // clears the field.
                String label = (order != null) ? (order.item + " · " + order.customerName) : "";
                orderBinding.panelLayout.setText(label);
                break;
            default:
                Customer customer = (Customer) obj;

                ReminderActivityBinding customerBinding = this.activity.binding;

                if (customerBinding == null) return;

                // Order and customer results both write to panelLayout; a null customer leaves it
                // empty.
                customerBinding.panelLayout
                        .setText((customer != null) ? customer.name : "");
                break;
        }
    }
}
