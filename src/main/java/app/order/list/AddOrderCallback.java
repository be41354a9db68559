/*
 * Decides whether a prepared order may be saved. The constructor captures every field of the new
 * order together with the activity. accept then receives a count and either passes those fields to
 * the activity's saveOrder or shows the free-limit error message.
 */
package app.order.list;

import com.velronix.app.R;
import com.velronix.app.data.model.Customer;
import app.util.OrderUtils;
import com.velronix.app.ui.order.AddOrderActivity;

import java.util.function.Consumer;

public final class AddOrderCallback implements Consumer<Integer> {
    public final AddOrderActivity activity;

    public final Customer customer;

    public final String name;

    public final String item;

    public final Long price;

    public final String courier;

    public final String note;

    public AddOrderCallback(AddOrderActivity activity, Customer customer, String name, String item, Long price, String courier, String note) {
        this.activity = activity;
        this.customer = customer;
        this.name = name;
        this.item = item;
        this.price = price;
        this.courier = courier;
        this.note = note;
    }

    /**
     * Premium status is checked first, so for premium users the count never matters. Without
     * premium, a count of 29 saves because 29 < 30, while a count of 30 is refused because the
     * test is strictly less than.
     */
    @Override
    public final void accept(Integer count) {
        // Without premium, saving stops once the count reaches 30
        if (OrderUtils.isPremium(activity) || count < 30) {
            // Unboxing the price throws if the order was built with a null price.
            activity.saveOrder(customer, name, item, price, courier, note);
        } else {
            OrderUtils.showMessage(activity, R.string.error_free_limit);
        }
    }
}
