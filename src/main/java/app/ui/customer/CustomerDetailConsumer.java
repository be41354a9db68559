/*
 * Callbacks that fill the customer detail screen in two stages and open an order when one is
 * picked, chosen by the action code. Action 0 receives the loaded Customer, stores it on the
 * activity, fills the header views and queues an order lookup on AppDatabase.executor whose result
 * comes back to an action-1 instance. Action 1 receives that list, toggles the empty view and
 * installs an order adapter whose callback is an action-2 instance, and action 2 opens
 * OrderDetailActivity for the given Order. Actions 0 and 1 do nothing once activity.binding is
 * null.
 */
package app.ui.customer;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.textfield.TextInputEditText;
import com.velronix.app.data.local.AppDatabase;
import com.velronix.app.ui.customer.CustomerDetailActivity;
import com.velronix.app.ui.order.OrderDetailActivity;

import app.ui.binding.CustomerDetailBinding;

import com.velronix.app.data.model.Customer;
import com.velronix.app.data.model.Order;

import app.repository.OrderRepository;

import app.background.BackgroundTask;

import java.util.List;
import java.util.function.Consumer;

public final class CustomerDetailConsumer implements Consumer {
    public final int action;
    public final CustomerDetailActivity activity;

    public CustomerDetailConsumer(CustomerDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        CustomerDetailActivity activity = this.activity;
        switch (action) {
            case 0:
                {
                    Customer customer = (Customer) obj;
                    CustomerDetailBinding binding = activity.binding;
                    if (binding != null) {
                        // No customer came back, so the screen closes instead of showing empty
                        // fields.
                        if (customer == null) {
                            activity.finish();
                        } else {
                            // Stored first because the views below and CustomerActionListener read
                            // activity.customer.
                            activity.customer = customer;
                            // Only the first character, upper-cased, goes into titleView;
                            // substring(0, 1) needs a name of at least one character.
                            String initial = customer.name.substring(0, 1).toUpperCase();
                            binding.titleView.setText(initial);
                            activity.binding.subtitleView.setText(activity.customer.name);
                            activity.binding.dateView.setText(activity.customer.segment.label);
                            activity.binding.dateView.setTextColor(activity.getResources().getColor(activity.customer.segment.colorRes, null));
                            activity.binding.statusView.setText(activity.customer.phone);
                            ((TextInputEditText) activity.binding.inputField).setText(activity.customer.notes);
                            OrderRepository orderRepository = OrderRepository.getInstance(activity);
                            String customerId = activity.customer.id;
                            CustomerDetailConsumer ordersConsumer = new CustomerDetailConsumer(activity, 1);
                            // Action 1 must receive a List of Order objects, since the kind-3
                            // adapter it builds casts each item to Order.
                            AppDatabase.executor.execute(new BackgroundTask(orderRepository, customerId, ordersConsumer, 16));
                        }
                    }
                    return;
                }
            case 1:
                {
                    List list = (List) obj;
                    CustomerDetailBinding binding = activity.binding;
                    if (binding != null) {
                        // An empty list shows countView as the empty state and hides the list; a
                        // non-empty one does the opposite.
                        binding.countView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                        activity.binding.recyclerView.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
                        activity.binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                        // The two-argument constructor makes a kind-3 adapter, with the list held
                        // in extra and the action-2 consumer in payload.
                        activity.binding.recyclerView.setAdapter(new CustomerListAdapter(list, new CustomerDetailConsumer(activity, 2)));
                    }
                    return;
                }
            default:
                {
                    Order order = (Order) obj;
                    Intent intent = new Intent(activity, OrderDetailActivity.class);
                    intent.putExtra("extra_order_id", order.id);
                    activity.startActivity(intent);
                    return;
                }
        }
    }
}
