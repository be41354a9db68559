/*
 * Shows orders as one column per OrderStatus, with a summary line above the columns. onCreateView
 * inflates the layout and builds the binding. onViewCreated then rebuilds the columns and their
 * adapters and starts the first load, and onResume reloads once columns exist. loadOrders queues
 * two jobs on AppDatabase.executor, a stats query and a full order load, and OrderListConsumer
 * handles both results. Columns also accept dropped order cards through StatusDropListener to
 * change an order's status.
 */
package app.order.list;

import android.os.Bundle;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.StatusGroupHolder;
import com.velronix.app.data.model.OrderStatus;
import app.repository.OrderListTask;
import app.repository.OrderRepository;
import app.repository.StatsQueryTask;
import com.velronix.app.databinding.OrderListBinding;
import com.velronix.app.R;
import com.velronix.app.data.local.AppDatabase;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public class OrderListFragment extends Fragment {
    /**
     * Set in onViewCreated. loadOrders and StatusDropListener read it, so neither may run before
     * that point.
     */
    public OrderRepository repository;

    /**
     * statusGroups and adapters are parallel lists indexed by OrderStatus ordinal, rebuilt
     * together in onViewCreated.
     */
    public final ArrayList<StatusGroupHolder> statusGroups;

    public final ArrayList<OrderGroupAdapter> adapters;

    /**
     * Non-null only between onCreateView and onDestroyView. Consumers check it before touching
     * views because background results can arrive after the view is gone.
     */
    public OrderListBinding binding;

    public OrderListFragment() {
        this.statusGroups = new ArrayList();
        this.adapters = new ArrayList();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);

        // missingId names the view being looked up, so a missing one appears in the
        // exception.
        int missingId = R.id.cl_status_groups;
        LinearLayout clStatusGroups = (LinearLayout) ViewBindings.findChildViewById(view, R.id.cl_status_groups);
        if (clStatusGroups != null) {
            missingId = R.id.tv_summary;
            TextView tvSummary = (TextView) ViewBindings.findChildViewById(view, R.id.tv_summary);
            if (tvSummary != null) {
                // Stored here, before onViewCreated runs, because onViewCreated depends on
                // binding.groupContainer.
                binding = new OrderListBinding((LinearLayout) view, clStatusGroups, tvSummary);
                return view;
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releases the views held through binding. adapters and statusGroups still refer to the
        // old views until onViewCreated clears them.
        binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads when resuming, but only after onViewCreated has created the adapters; otherwise
        // OrderListConsumer would find no columns.
        if (!adapters.isEmpty()) {
            loadOrders();
        }
    }

    @Override
    public final void onViewCreated(View createdView, Bundle savedInstanceState) {
        repository = OrderRepository.getInstance(requireContext());

        // Clearing all three first lets onViewCreated run again on a recreated view without
        // duplicating columns or keeping stale adapters.
        binding.groupContainer.removeAllViews();
        statusGroups.clear();
        adapters.clear();

        // One column per order status
        for (OrderStatus status : OrderStatus.values()) {
            // The container is passed as parent for layout parameters, but the view is not
            // attached; addView below attaches it.
            View view = LayoutInflater.from(requireContext()).inflate(R.layout.item_status_column, binding.groupContainer, false);

            int missingId = R.id.btn_status_options;
            View btnStatusOptions = ViewBindings.findChildViewById(view, R.id.btn_status_options);
            if (btnStatusOptions != null) {
                missingId = R.id.rv_orders;
                RecyclerView rvOrders = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_orders);
                if (rvOrders != null) {
                    missingId = R.id.tv_orders_empty;
                    TextView tvOrdersEmpty = (TextView) ViewBindings.findChildViewById(view, R.id.tv_orders_empty);
                    if (tvOrdersEmpty != null) {
                        missingId = R.id.tv_orders_total;
                        TextView tvOrdersTotal = (TextView) ViewBindings.findChildViewById(view, R.id.tv_orders_total);
                        if (tvOrdersTotal != null) {
                            missingId = R.id.tv_status_name;
                            TextView tvStatusName = (TextView) ViewBindings.findChildViewById(view, R.id.tv_status_name);
                            if (tvStatusName != null) {
                                StatusGroupHolder holder = new StatusGroupHolder((LinearLayout) view, btnStatusOptions, rvOrders, tvOrdersEmpty, tvOrdersTotal, tvStatusName);

                                // mutate gives this button its own drawable. Without it, tinting
                                // one column's button could tint the other buttons that share the
                                // same drawable.
                                btnStatusOptions.setBackground(btnStatusOptions.getBackground().mutate());
                                btnStatusOptions.getBackground().setTint(ContextCompat.getColor(requireContext(), status.color));

                                tvStatusName.setText(status.label);

                                // Mode 1 of OrderListConsumer, so an order clicked in this column
                                // opens its detail screen.
                                OrderGroupAdapter adapter = new OrderGroupAdapter(new OrderListConsumer(this, 1));

                                LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
                                rvOrders.setLayoutManager(layoutManager);
                                rvOrders.setAdapter(adapter);

                                // The whole column is the drop target, so dropping a dragged card
                                // anywhere on it assigns this status.
                                view.setOnDragListener(new StatusDropListener(this, status));

                                binding.groupContainer.addView((LinearLayout) view);

                                statusGroups.add(holder);
                                adapters.add(adapter);

                                // continue skips the throw below, which is reached only when a
                                // lookup failed, with missingId naming that view.
                                continue;
                            }
                        }
                    }
                }
            }

            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }

        // After this, onResume also calls loadOrders whenever it runs, because adapters is no
        // longer empty.
        loadOrders();
    }

    public final void loadOrders() {
        long startOfDay = OrderRepository.startOfDay();
        Executor executor = AppDatabase.executor;
        // The summary job uses consumer mode 2 and the order job uses mode 0. Each result is
        // handled independently by its own consumer, whatever order the executor finishes them in.
        executor.execute(new StatsQueryTask(repository, startOfDay, new OrderListConsumer(this, 2), 3));
        executor.execute(new OrderListTask(repository, new OrderListConsumer(this, 0), 0));
    }
}
