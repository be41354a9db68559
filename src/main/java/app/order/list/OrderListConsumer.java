/*
 * Receives the results of the fragment's background loads and applies them to OrderListFragment;
 * index chooses how the untyped result is read. Index 0 splits a loaded order list across the
 * per-status adapters and updates each column's count and empty state. Index 1 opens the detail
 * screen for a clicked order. Any other index writes the day's summary text. Both branches that
 * update views skip their work when the fragment's binding is null, which is the case after
 * onDestroyView.
 */
package app.order.list;

import android.view.View;
import android.content.Intent;

import app.ui.binding.StatusGroupHolder;
import com.velronix.app.R;
import com.velronix.app.data.model.Order;
import com.velronix.app.data.model.OrderStatus;
import app.reminders.CurrencyFormat;
import com.velronix.app.databinding.OrderListBinding;
import com.velronix.app.ui.order.OrderDetailActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;

public final class OrderListConsumer implements Consumer {
    public final int index;

    public final OrderListFragment fragment;

    public OrderListConsumer(OrderListFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object result) {
        OrderListFragment fragment = this.fragment;
        // 0: orders loaded, 1: order clicked, otherwise: today's summary loaded
        switch (index) {
            case 0 -> {
                List<Order> orders = (List<Order>) result;
                if (fragment.binding != null) {
                    // Column i is matched to OrderStatus.values()[i]. This relies on onViewCreated
                    // adding one adapter per status in declaration order.
                    for (int i = 0; i < fragment.adapters.size(); i++) {
                        OrderStatus status = OrderStatus.values()[i];
                        ArrayList<Order> filtered = new ArrayList();

                        Iterator<Order> iterator = orders.iterator();
                        while (iterator.hasNext()) {
                            Order order = iterator.next();
                            // Each status pass scans the whole list, so the work grows with
                            // statuses times orders. An order whose status equals none of the
                            // values lands in no column.
                            if (order.status == status) {
                                filtered.add(order);
                            }
                        }

                        OrderGroupAdapter adapter = fragment.adapters.get(i);
                        adapter.orders = filtered;
                        adapter.notifyDataSetChanged();

                        StatusGroupHolder groupHolder = fragment.statusGroups.get(i);
                        // Reads back the list just assigned, so count equals filtered.size().
                        int count = fragment.adapters.get(i).orders.size();
                        groupHolder.totalText.setText(String.valueOf(count));
                        int visibility = View.GONE;
                        // Only one of the empty text and the list is visible.
                        groupHolder.emptyText.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
                        if (count != 0) {
                            visibility = View.VISIBLE;
                        }
                        groupHolder.listView.setVisibility(visibility);
                    }
                }
            }
            case 1 -> {
                Order order = (Order) result;
                Intent intent = new Intent(fragment.requireContext(), OrderDetailActivity.class);
                // The detail activity receives only the order id, under the key extra_order_id,
                // not the Order object.
                intent.putExtra("extra_order_id", order.id);
                fragment.startActivity(intent);
            }
            default -> {
                // summary[0] fills the first format argument of orders_today_summary, and
                // summary[1], after CurrencyFormat, fills the second.
                long[] summary = (long[]) result;
                final OrderListBinding binding = fragment.binding;
                if (binding != null) {
                    String price = CurrencyFormat.format(summary[1]);
                    String description = fragment.getString(R.string.orders_today_summary, summary[0], price);
                    binding.summaryText.setText(description);
                }
            }
        }

    }
}
