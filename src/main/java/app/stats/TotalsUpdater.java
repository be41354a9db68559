package app.stats;

import android.view.View;

import com.velronix.app.R;
import com.velronix.app.data.local.AppDatabase;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

import app.reminders.CurrencyFormat;
import app.repository.OrderRepository;
import app.repository.StatsQuery;

/**
 * Fills the totals section from a long[] holding the order count at index 0 and revenue at index
 * 1.
 */
public final class TotalsUpdater implements Consumer {
    public final StatsFragment owner;

    public final boolean compact;
    public final long startTime;

    public TotalsUpdater(StatsFragment statsFragment, boolean z, long j) {
        owner = statsFragment;
        compact = z;
        startTime = j;
    }

    @Override
    public final void accept(Object obj) {
        StatsFragment statsFragment = owner;
        boolean z = compact;
        long j = startTime;
        long[] jArr = (long[]) obj;
        if (statsFragment.binding != null) {
            long j2 = jArr[1];
            long j3 = jArr[0];
            statsFragment.binding.summaryContainer.removeAllViews();
            // Compact mode hides both charts and shows only revenue and order count.
            if (z) {
                statsFragment.binding.revenueChartCard.setVisibility(View.GONE);
                statsFragment.binding.ordersChartCard.setVisibility(View.GONE);
                statsFragment.addItem(statsFragment.binding.summaryContainer, CurrencyFormat.format(j2), statsFragment.getString(R.string.stats_revenue_label));
                statsFragment.addItem(statsFragment.binding.summaryContainer, String.valueOf(j3), statsFragment.getString(R.string.stats_order_count_label));
                statsFragment.summaryText = statsFragment.getString(R.string.stats_revenue_label) + ": " + CurrencyFormat.format(j2) + " · " + statsFragment.getString(R.string.stats_order_count_label) + ": " + j3;
                return;
            }
            statsFragment.binding.revenueChartCard.setVisibility(View.VISIBLE);
            statsFragment.binding.ordersChartCard.setVisibility(View.VISIBLE);
            statsFragment.binding.revenueChartTitle.setText(statsFragment.getString(R.string.stats_daily_chart_title, statsFragment.periodLabel()));
            statsFragment.binding.ordersChartTitle.setText(statsFragment.getString(R.string.stats_weekly_chart_title, statsFragment.periodLabel()));
            // With the week chip checked, the charts use 7 daily buckets; otherwise 5 weekly
            // buckets labelled "Mg 1" to "Mg 5".
            boolean z6 = statsFragment.binding.rangeChipGroup.getCheckedChipId() == statsFragment.binding.last7DaysChip.getId();
            long j4 = z6 ? StatsFragment.ONE_DAY_MILLIS : StatsFragment.ONE_DAY_MILLIS * 7;
            int i5 = z6 ? 7 : 5;
            String[] strArrWeekdayLabels = z6 ? StatsFragment.weekdayLabels(j) : new String[i5];
            if (!z6) {
                for (int i6 = 0; i6 < i5; i6++) {
                    strArrWeekdayLabels[i6] = "Mg " + (i6 + 1);
                }
            }
            OrderRepository repository = statsFragment.repository;
            Executor executor = AppDatabase.executor;
            // Chart queries run on the database executor, and their results are drawn by
            // ChartDataConsumer, kind 0 for revenue.
            executor.execute(new StatsQuery(repository, i5, j, j4, new ChartDataConsumer(statsFragment, strArrWeekdayLabels, 0)));
            boolean z7 = statsFragment.binding.rangeChipGroup.getCheckedChipId() == statsFragment.binding.last7DaysChip.getId();
            long j5 = z7 ? StatsFragment.ONE_DAY_MILLIS : StatsFragment.ONE_DAY_MILLIS * 7;
            int i7 = z7 ? 7 : 5;
            String[] strArrLabels = z7 ? StatsFragment.weekdayLabels(j) : new String[i7];
            if (!z7) {
                for (int i8 = 0; i8 < i7; i8++) {
                    strArrLabels[i8] = "Mg " + (i8 + 1);
                }
            }
            // This StatsQuery takes the start, step and bucket count in a different argument order
            // than the revenue query, and feeds the orders chart (kind 1).
            executor.execute(new StatsQuery(statsFragment.repository, j, j5, i7, new ChartDataConsumer(statsFragment, strArrLabels, 1)));
            // The average divides by 7 for a week and 30 otherwise, e.g. revenue 300000 over a
            // month gives 10000; the division is integer and truncates.
            int length = statsFragment.binding.rangeChipGroup.getCheckedChipId() == statsFragment.binding.last7DaysChip.getId() ? 7 : 30;
            statsFragment.addItem(statsFragment.binding.summaryContainer, CurrencyFormat.format(j2), statsFragment.getString(R.string.stats_total_revenue_label));
            statsFragment.addItem(statsFragment.binding.summaryContainer, "Rp " + CurrencyFormat.formatNumber(j2 / length), statsFragment.getString(R.string.stats_orders_week_label));
            statsFragment.summaryText = statsFragment.getString(R.string.stats_daily_chart_title, statsFragment.periodLabel()) + ": " + CurrencyFormat.format(j2);
        }
    }
}
