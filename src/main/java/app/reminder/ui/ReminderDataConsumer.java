/*
 * Turns loaded lists for the add-reminder screen into dropdown choices: mode 0 takes customers and
 * any other mode takes orders. Each mode fills a LinkedHashMap on the activity from display label
 * to id, then builds an adapter from the keys in insertion order. AddReminderClickListener later
 * looks the chosen label back up in these maps. Results that arrive once the binding is null are
 * dropped.
 */
package app.reminder.ui;

import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.velronix.app.data.model.Customer;
import com.velronix.app.data.model.Order;
import com.velronix.app.data.model.OrderStatus;
import com.velronix.app.ui.reminder.AddReminderActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public final class ReminderDataConsumer implements Consumer {
    public final int mode;
    public final AddReminderActivity activity;

    public ReminderDataConsumer(AddReminderActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void accept(Object object) {
        int mode = this.mode;
        List list = (List) object;
        switch (mode) {
            case 0:
                AddReminderActivity activity = this.activity;
                if (activity.binding == null) {
                    return;
                }

                LinkedHashMap ids = activity.customerOptions;

                for (Object item : list) {
                    Customer customer = (Customer) item;
                    // A repeated name keeps its first position but takes the later customer's id.
                    // The map is never cleared here, so entries from earlier calls remain.
                    ids.put(customer.name, customer.id);
                }

                List<String> names = new ArrayList<>(ids.keySet());
                AutoCompleteTextView select = (AutoCompleteTextView) activity.binding.footerText;

                select.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
                String id = activity.preselectedCustomerId;
                // With no preselected customer, the dropdown text is left as it is.
                if (id == null) return;

                for (Object item : ids.entrySet()) {
                    Map.Entry e = (Map.Entry) item;
                    // The first entry whose id matches supplies the label. Passing false stops the
                    // text view from filtering and popping up its list. An id not among the loaded
                    // customers sets nothing.
                    if (((String) e.getValue()).equals(id)) {
                        AutoCompleteTextView txt = (AutoCompleteTextView) activity.binding.footerText;
                        txt.setText((CharSequence) e.getKey(), false);
                        break;
                    }
                }

                break;
            default:
                AddReminderActivity target = this.activity;
                if (target.binding == null) {
                    return;
                }

                LinkedHashMap orders = target.orderOptions;

                // Only orders that are received or confirmed can be linked.
                for (Object item : list) {
                    Order order = (Order) item;
                    OrderStatus status = order.status;
                    if (status == OrderStatus.MASUK || status == OrderStatus.DIKONFIRMASI) {
                        // For example, item X with customer Y gives the label "X · Y". Two orders
                        // with the same label keep only the later id.
                        String label = order.item + " · " + order.customerName;
                        orders.put(label, order.id);
                    }
                }

                List<String> items = new ArrayList<>(orders.keySet());

                ((AutoCompleteTextView) target.binding.subtitleText)
                        .setAdapter(new ArrayAdapter<>(target, android.R.layout.simple_list_item_1, items));

                break;
        }
    }
}
