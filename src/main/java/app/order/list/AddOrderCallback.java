package app.order.list;

import com.velronix.app.R;
import com.velronix.app.data.model.Customer;
import app.util.OrderUtils;
import com.velronix.app.ui.order.AddOrderActivity;

import java.util.function.Consumer;

/**
 * Callback that receives the current order count and either saves the captured order or shows a
 * message when the free limit is reached.
 */
public final class AddOrderCallback implements Consumer<Integer> {
    public final AddOrderActivity activity;

    public final Customer customer;

    public final String name;

    public final String address;

    public final Long price;

    public final String note;

    public final String status;

    public AddOrderCallback(AddOrderActivity activity, Customer customer, String name, String address, Long price, String note, String status) {
        this.activity = activity;
        this.customer = customer;
        this.name = name;
        this.address = address;
        this.price = price;
        this.note = note;
        this.status = status;
    }

    @Override
    public final void accept(Integer count) {
        String[] shippingOptions = AddOrderActivity.shippingOptions;
        AddOrderActivity activity = this.activity;
        int total = count;
        // Without premium, saving stops once the count reaches 30
        if (OrderUtils.isPremium(activity) || total < 30) {
            // Unboxing here throws if the order was built with a null price.
            long price = this.price;
            String name = this.name;
            String address = this.address;
            String note = this.note;
            String status = this.status;
            activity.saveOrder(customer, name, address, price, note, status);
        } else {
            // With the limit reached the order is not saved; the user only sees a message.
            OrderUtils.showMessage(activity, R.string.error_free_limit);
        }
    }
}
