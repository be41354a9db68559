/*
 * Applies a pair of totals to the stats fragment's summary area and, outside compact mode, starts
 * the chart queries. totals[0] is the order count and totals[1] the revenue. In compact mode both
 * chart cards are hidden and only two summary items are shown. Otherwise the cards are shown, two
 * StatsQuery jobs are posted to the database executor with ChartDataConsumer kinds 0 and 1 as
 * their result handlers, and revenue summaries are added.
 */
package app.stats;

import android.view.View;

import com.velronix.app.R;
import com.velronix.app.data.local.AppDatabase;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

import app.reminders.CurrencyFormat;
import app.repository.OrderRepository;
import app.repository.StatsQuery;

public final class TotalsUpdater implements Consumer {
    public final StatsFragment owner;

    public final boolean compact;
    public final long startTime;

    public TotalsUpdater(StatsFragment owner, boolean compact, long startTime) {
        this.owner = owner;
        this.compact = compact;
        this.startTime = startTime;
    }

    @Override
    public final void accept(Object obj) {
        StatsFragment statsFragment = owner;
        boolean compactMode = compact;
        long start = startTime;
        long[] totals = (long[]) obj;
        if (statsFragment.binding != null) {
            long revenue = totals[1];
            long orderCount = totals[0];
            // Clearing first means a refresh replaces the previous items rather than adding to
            // them.
            statsFragment.binding.summaryContainer.removeAllViews();
            if (compactMode) {
                statsFragment.binding.revenueChartCard.setVisibility(View.GONE);
                statsFragment.binding.ordersChartCard.setVisibility(View.GONE);
                statsFragment.addItem(statsFragment.binding.summaryContainer, CurrencyFormat.format(revenue), statsFragment.getString(R.string.stats_revenue_label));
                statsFragment.addItem(statsFragment.binding.summaryContainer, String.valueOf(orderCount), statsFragment.getString(R.string.stats_order_count_label));
                statsFragment.summaryText = statsFragment.getString(R.string.stats_revenue_label) + ": " + CurrencyFormat.format(revenue) + " · " + statsFragment.getString(R.string.stats_order_count_label) + ": " + orderCount;
                // Returning here skips all chart work in compact mode.
                return;
            }
            statsFragment.binding.revenueChartCard.setVisibility(View.VISIBLE);
            statsFragment.binding.ordersChartCard.setVisibility(View.VISIBLE);
            statsFragment.binding.revenueChartTitle.setText(statsFragment.getString(R.string.stats_daily_chart_title, statsFragment.periodLabel()));
            statsFragment.binding.ordersChartTitle.setText(statsFragment.getString(R.string.stats_weekly_chart_title, statsFragment.periodLabel()));
            // The last-7-days chip selects seven daily buckets; any other selection gives five
            // weekly buckets.
            boolean weekly = statsFragment.binding.rangeChipGroup.getCheckedChipId() == statsFragment.binding.last7DaysChip.getId();
            long bucketMillis = weekly ? StatsFragment.ONE_DAY_MILLIS : StatsFragment.ONE_DAY_MILLIS * 7;
            int bucketCount = weekly ? 7 : 5;
            // Weekly labels come from weekdayLabels(start); the five-week case is labelled Mg 1 to
            // Mg 5.
            String[] revenueLabels = weekly ? StatsFragment.weekdayLabels(start) : new String[bucketCount];
            if (!weekly) {
                for (int i = 0; i < bucketCount; i++) {
                    revenueLabels[i] = "Mg " + (i + 1);
                }
            }
            OrderRepository repository = statsFragment.repository;
            Executor executor = AppDatabase.executor;
            // The revenue result reaches ChartDataConsumer kind 0, which draws it with these
            // labels.
            executor.execute(new StatsQuery(repository, bucketCount, start, bucketMillis, new ChartDataConsumer(statsFragment, revenueLabels, 0)));
            // The chip is read again, so the same range rule is recomputed for the orders chart.
            boolean ordersWeekly = statsFragment.binding.rangeChipGroup.getCheckedChipId() == statsFragment.binding.last7DaysChip.getId();
            long ordersBucketMillis = ordersWeekly ? StatsFragment.ONE_DAY_MILLIS : StatsFragment.ONE_DAY_MILLIS * 7;
            int ordersBucketCount = ordersWeekly ? 7 : 5;
            String[] ordersLabels = ordersWeekly ? StatsFragment.weekdayLabels(start) : new String[ordersBucketCount];
            if (!ordersWeekly) {
                for (int i = 0; i < ordersBucketCount; i++) {
                    ordersLabels[i] = "Mg " + (i + 1);
                }
            }
            // Arguments come in a different order from the revenue query, which by their types
            // selects a different StatsQuery constructor; the result goes to kind 1.
            executor.execute(new StatsQuery(statsFragment.repository, start, ordersBucketMillis, ordersBucketCount, new ChartDataConsumer(statsFragment, ordersLabels, 1)));
            // Days divides revenue for the per-day average: 7 for the last-7-days chip, 30
            // otherwise.
            int days = statsFragment.binding.rangeChipGroup.getCheckedChipId() == statsFragment.binding.last7DaysChip.getId() ? 7 : 30;
            statsFragment.addItem(statsFragment.binding.summaryContainer, CurrencyFormat.format(revenue), statsFragment.getString(R.string.stats_total_revenue_label));
            // Integer division truncates, e.g. 1000000 over 7 days passes 142857 to formatNumber.
            statsFragment.addItem(statsFragment.binding.summaryContainer, "Rp " + CurrencyFormat.formatNumber(revenue / days), statsFragment.getString(R.string.stats_orders_week_label));
            statsFragment.summaryText = statsFragment.getString(R.string.stats_daily_chart_title, statsFragment.periodLabel()) + ": " + CurrencyFormat.format(revenue);
        }
    }
}
