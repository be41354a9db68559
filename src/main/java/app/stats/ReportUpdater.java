/*
 * Fills the stats fragment's list areas from a query result chosen by kind: 0 draws one horizontal
 * bar per order status, 1 lists best-selling products, and any other kind lists top customers.
 * Each branch clears its container before adding rows, so a repeated result replaces the old rows
 * rather than appending to them. Each branch also sets the fragment's summaryText from
 * periodLabel. Nothing is drawn when the fragment's binding is null.
 */
package app.stats;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velronix.app.R;

import java.util.List;
import java.util.function.Consumer;

import com.velronix.app.data.model.OrderStatus;
import app.reminders.CurrencyFormat;
import app.reminders.TotalEntry;
import app.repository.CartItem;
import androidx.viewbinding.ViewBindings;

public final class ReportUpdater implements Consumer {
    public final int kind;

    public final StatsFragment owner;

    public ReportUpdater(StatsFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
		// (Pesanan per Status)
                StatsFragment statsFragment = owner;
                int[] statusCounts = (int[]) obj;
                if (statsFragment.binding != null) {
                    // Starting at 1 keeps the later division defined when every count is zero.
                    int max = 1;
                    for (int v : statusCounts) max = Math.max(max, v);

                    statsFragment.binding.statusBarContainer.removeAllViews();

                    LayoutInflater inflater = LayoutInflater.from(statsFragment.requireContext());

                    for (OrderStatus status : OrderStatus.values()) {
                        // The counts array is indexed by status ordinal, so it needs at least one
                        // entry per OrderStatus value.
                        int count = statusCounts[status.ordinal()];
                        // Bars are scaled against the largest count, not the total: counts 3 and
                        // 12 give 25 and 100.
                        int percentage = (count * 100) / max;
                        // A share that rounds down to 0, e.g. count 1 with max 150, also gets the
                        // minimum.
                        if (percentage == 0) percentage = 4; // min width

                        // Inflated without attaching so the row can be checked before it is added
                        // at the end of the loop.
                        View row = inflater.inflate(R.layout.item_status_bar, statsFragment.binding.statusBarContainer, false);
                        View barFill = ViewBindings.findChildViewById(row, R.id.bar_fill);
                        View barEmpty = ViewBindings.findChildViewById(row, R.id.bar_empty);
                        TextView tvLabel = (TextView) ViewBindings.findChildViewById(row, R.id.tv_label);
                        TextView tvCount = (TextView) ViewBindings.findChildViewById(row, R.id.tv_count);
                        LinearLayout barTrack = (LinearLayout) ViewBindings.findChildViewById(row, R.id.bar_track);

                        // The row layout must contain every view it is bound to
                        int missingId = barFill == null ? R.id.bar_fill
                                : barEmpty == null ? R.id.bar_empty
                                : tvLabel == null ? R.id.tv_label
                                : tvCount == null ? R.id.tv_count
                                : barTrack == null ? R.id.bar_track
                                : 0;
                        // The first missing view found, in the order listed, is named in the
                        // exception.
                        if (missingId != 0) {
                            String resourceName = row.getResources().getResourceName(missingId);
                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                        }

                        tvLabel.setText(status.label);
                        tvCount.setText(String.valueOf(count));

                        // Set bar widths using weights
                        LinearLayout.LayoutParams barFillParams = (LinearLayout.LayoutParams) barFill.getLayoutParams();
                        barFillParams.weight = percentage;

                        LinearLayout.LayoutParams barEmptyParams = (LinearLayout.LayoutParams) barEmpty.getLayoutParams();
                        // Fill and empty weights add up to 100, so the fill's share of the
                        // combined weight is percentage percent.
                        barEmptyParams.weight = 100 - percentage;

                        // Set color
                        barFill.setBackgroundColor(statsFragment.getResources().getColor(status.color, null));

                        statsFragment.binding.statusBarContainer.addView((LinearLayout) row);
                    }
                    // The headline total sums every status count, e.g. {2, 3, 1} shows 6.
                    statsFragment.binding.ordersTodayText.setText(statsFragment.getString(R.string.stats_orders_today_count, Integer.valueOf(java.util.Arrays.stream(statusCounts).sum())));
                    statsFragment.summaryText = statsFragment.getString(R.string.stats_summary_statuses, statsFragment.periodLabel());
                }
                return;
            case 1:
		// (Produk Terlaris)
                StatsFragment fragment = owner;
                List<CartItem> list = (List) obj;
                if (fragment.binding != null) {
                    fragment.binding.statRowContainer.removeAllViews();
                    for (int i = 0; i < list.size(); i++) {
                        CartItem item = list.get(i);
                        // Ranks start at 1, and the list's order is taken as the ranking.
                        fragment.addStatRow(i + 1, item.name, fragment.getString(R.string.stats_units_sold_suffix, item.count), CurrencyFormat.format(item.revenue));
                    }
                    fragment.binding.emptyText.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                    // Only the first product's name is appended; an empty list leaves the summary
                    // with the title alone.
                    fragment.summaryText = fragment.getString(R.string.stats_summary_top_products, fragment.periodLabel()) + (list.isEmpty() ? "" : ": " + list.get(0).name);
                }
                return;
            default:
		// (Pelanggan Terbaik)
                StatsFragment host = owner;
                List<TotalEntry> customers = (List) obj;
                if (host.binding != null) {
                    host.binding.statRowContainer.removeAllViews();
                    for (int j = 0; j < customers.size(); j++) {
                        TotalEntry customer = customers.get(j);
                        // A null customer name is shown as an empty string rather than failing.
                        host.addStatRow(j + 1, customer.name != null ? customer.name : "", host.getString(R.string.stats_orders_count_suffix, customer.orderCount), CurrencyFormat.format(customer.total));
                    }
                    host.binding.emptyText.setVisibility(customers.isEmpty() ? View.VISIBLE : View.GONE);
                    // Same null guard for the first customer's name in the summary.
                    host.summaryText = host.getString(R.string.stats_summary_top_customers, host.periodLabel()) + (customers.isEmpty() ? "" : ": " + (customers.get(0).name != null ? customers.get(0).name : ""));
                }
                return;
        }
    }
}
