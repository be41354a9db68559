/*
 * Backs one status column's RecyclerView. OrderListConsumer replaces orders wholesale. Each row is
 * inflated from item_order and wrapped in an OrderCardBinding, and binding a row fills the card's
 * texts and attaches click and long-press handlers. Clicks go through OrderClickTask with this
 * adapter, whose listener is the OrderListConsumer supplied at construction. Long presses start a
 * drag that StatusDropListener handles.
 */
package app.order.list;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.velronix.app.R;

import com.velronix.app.data.model.Order;
import app.reminders.CurrencyFormat;
import app.ui.customer.OrderClickTask;
import com.velronix.app.databinding.OrderCardBinding;

import java.util.ArrayList;

/**
 * An adapter that holds a list of orders.
 */
public final class OrderGroupAdapter extends RecyclerView.Adapter {
    public final OrderListConsumer listener;

    /**
     * Not final and read on every bind, so callers can swap in a new list; they must call
     * notifyDataSetChanged afterwards for the rows to refresh.
     */
    public ArrayList<Order> orders;

    /**
     * Constructor of OrderGroupAdapter.
     *
     * @param listener the listener that will listen to an item click.
     */
    public OrderGroupAdapter(OrderListConsumer listener) {
        this.orders = new ArrayList<>();

        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the row comes back unattached and RecyclerView adds it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false);

        // missingId tracks the id of the view currently being looked up, so the exception
        // below names the first one that is missing.
        int missingId = R.id.order_coupon;
        TextView orderCoupon = (TextView) ViewBindings.findChildViewById(view, R.id.order_coupon);
        if (orderCoupon != null) {
            missingId = R.id.order_customer;
            TextView orderCustomer = (TextView) ViewBindings.findChildViewById(view, R.id.order_customer);
            if (orderCustomer != null) {
                missingId = R.id.order_price;
                TextView orderPrice = (TextView) ViewBindings.findChildViewById(view, R.id.order_price);
                if (orderPrice != null) {
                    missingId = R.id.order_time;
                    TextView orderTime = (TextView) ViewBindings.findChildViewById(view, R.id.order_time);
                    if (orderTime != null) {
                        // The inflated root is cast to MaterialCardView, so the root of item_order
                        // must be one.
                        OrderCardBinding binding = new OrderCardBinding((MaterialCardView) view, orderCoupon, orderCustomer, orderPrice, orderTime);
                        return new OrderViewHolder(binding);
                    }
                }
            }
        }

        // Reached only when a lookup returned null, and missingId then holds that view's id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        OrderViewHolder holder = (OrderViewHolder) viewHolder;
        Order order = orders.get(position);

        ((TextView) holder.binding.titleText).setText(order.item);
        ((TextView) holder.binding.descriptionText).setText(order.customerName);
        String price = CurrencyFormat.format(order.harga);
        ((TextView) holder.binding.priceText).setText(price);
        // The pattern renders the day without a leading zero, the abbreviated month name and a
        // four-digit year.
        CharSequence time = DateFormat.format("d MMM yyyy", order.createdAt);
        ((TextView) holder.binding.dateText).setText(time);

        // Both listeners are set anew on every bind; a recycled view would otherwise keep the
        // handlers of the order it showed before.
        holder.itemView.setOnClickListener(new OrderClickTask(3, this, order));
        holder.itemView.setOnLongClickListener(new OrderDragListener(order));
    }

    @Override
    public final int getItemCount() {
        return orders.size();
    }
}
