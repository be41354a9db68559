/*
 * Receives the results of background work for the order detail screen and applies them to the
 * activity; mode decides how the untyped result is cast. Mode 0 and the default both treat it as
 * an Order to display, but the default does so only while the activity's binding is non-null. Mode
 * 1 treats it as a list of customers and opens a phone dialog for the order's customer.
 */
package app.order.list;

import com.velronix.app.ui.order.OrderDetailActivity;
import app.util.DialogUtils;
import com.velronix.app.data.model.Customer;
import com.velronix.app.data.model.Order;

import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;

public final class OrderDetailConsumer implements Consumer {
    public final int mode;

    public final OrderDetailActivity activity;

    public OrderDetailConsumer(OrderDetailActivity activity, int index) {
        this.mode = index;
        this.activity = activity;
    }

    @Override
    public final void accept(Object result) {
        OrderDetailActivity activity = this.activity;
        switch (mode) {
            case 0 -> {
                Order order = (Order) result;
                activity.showOrder(order);
            }
            case 1 -> {
                List<Customer> customers = (List<Customer>) result;
                Iterator<Customer> iterator = customers.iterator();
                // Look up the name of the order's customer
                String phone = "";
                // When no customer id matches the order's customerId, phone keeps its initial
                // value and the dialog is still shown with it.
                while (iterator.hasNext()) {
                    Customer customer = iterator.next();
                    if (customer.id.equals(activity.order.customerId)) {
                        phone = customer.phone;
                        // The first match wins, and later customers with the same id are not
                        // examined.
                        break;
                    }
                }
                DialogUtils.showPhoneDialog(activity, phone, null);
            }
            default -> {
                Order order = (Order) result;
                if (activity.binding != null) {
                    activity.showOrder(order);
                }
            }
        }

    }
}
