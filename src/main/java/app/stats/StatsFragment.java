/*
 * Shows order statistics in a fragment whose layout holds range chips, report-type chips, two bar
 * charts, three report sections and a share button. onCreateView finds every required child view
 * and stores them in binding, onViewCreated gets the repository and wires the listeners, and
 * refreshData reads both chip groups, shows the matching section and queues one StatsQueryTask on
 * AppDatabase.executor with a TotalsUpdater or ReportUpdater that receives this fragment. binding
 * is shared by every method and is valid only from onCreateView until onDestroyView nulls it.
 * setupChart, addStatRow and addItem fill a chart or append rows into views taken from that
 * binding or passed in.
 */
package app.stats;

import android.os.Bundle;
import androidx.viewbinding.ViewBindings;

import U0.g;
import chart.IndexedValue;
import formatter.LabelFormatter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velronix.app.R;
import com.velronix.app.databinding.FragmentStatsBinding;
import app.ui.binding.ItemStatBinding;

import app.repository.OrderRepository;
import app.repository.StatsQueryTask;
import app.callbacks.FabClickListener;

import app.util.AppUtils;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.velronix.app.data.local.AppDatabase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class StatsFragment extends Fragment {

    /**
     * Holds every view found in onCreateView; onDestroyView sets it to null, so any method here
     * that runs after that throws a NullPointerException on its first binding access.
     */
    public FragmentStatsBinding binding;
    /**
     * Assigned in onViewCreated before the first refreshData call, which passes it to every
     * StatsQueryTask it creates.
     */
    public OrderRepository repository;
    /**
     * Starts empty and is assigned only on refreshData's empty-user-id path. For example, with the
     * Last 7 days and Monthly chips checked it becomes the range_last_7_days string, then " · ",
     * then the report_monthly string.
     */
    public String summaryText = "";

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view itself;
        // passing true would attach it a second time.
        View view = inflater.inflate(R.layout.fragment_stats, container, false);
        int id;
        // Each lookup first stores its id, so a failed check breaks out with id still naming the
        // missing view, and the exception below reports that resource name.
        missingId:
        {
            id = R.id.btn_send_summary;
            MaterialButton shareButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
            if (shareButton == null) break missingId;
            id = R.id.card_orders_chart;
            MaterialCardView ordersChartCard = (MaterialCardView) ViewBindings.findChildViewById(view, id);
            if (ordersChartCard == null) break missingId;
            id = R.id.card_revenue_chart;
            MaterialCardView revenueChartCard = (MaterialCardView) ViewBindings.findChildViewById(view, id);
            if (revenueChartCard == null) break missingId;
            id = R.id.chart_orders;
            BarChart ordersChart = (BarChart) ViewBindings.findChildViewById(view, id);
            if (ordersChart == null) break missingId;
            id = R.id.chart_revenue;
            BarChart revenueChart = (BarChart) ViewBindings.findChildViewById(view, id);
            if (revenueChart == null) break missingId;
            id = R.id.chip_last_30_days;
            Chip last30DaysChip = (Chip) ViewBindings.findChildViewById(view, id);
            if (last30DaysChip == null) break missingId;
            id = R.id.chip_group_range;
            ChipGroup rangeChipGroup = (ChipGroup) ViewBindings.findChildViewById(view, id);
            if (rangeChipGroup == null) break missingId;
            id = R.id.chip_group_report;
            ChipGroup reportTypeChipGroup = (ChipGroup) ViewBindings.findChildViewById(view, id);
            if (reportTypeChipGroup == null) break missingId;
            id = R.id.chip_today;
            Chip defaultRangeChip = (Chip) ViewBindings.findChildViewById(view, id);
            if (defaultRangeChip == null) break missingId;
            id = R.id.chip_last_7_days;
            Chip last7DaysChip = (Chip) ViewBindings.findChildViewById(view, id);
            if (last7DaysChip == null) break missingId;
            id = R.id.chip_annual;
            Chip annualChip = (Chip) ViewBindings.findChildViewById(view, id);
            if (annualChip == null) break missingId;
            id = R.id.chip_daily;
            Chip dailyChip = (Chip) ViewBindings.findChildViewById(view, id);
            if (dailyChip == null) break missingId;
            id = R.id.chip_weekly;
            Chip weeklyChip = (Chip) ViewBindings.findChildViewById(view, id);
            if (weeklyChip == null) break missingId;
            id = R.id.chip_monthly;
            Chip monthlyChip = (Chip) ViewBindings.findChildViewById(view, id);
            if (monthlyChip == null) break missingId;
            id = R.id.section_annual;
            LinearLayout annualSection = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (annualSection == null) break missingId;
            id = R.id.section_period;
            LinearLayout periodSection = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (periodSection == null) break missingId;
            id = R.id.section_daily;
            LinearLayout dailySection = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (dailySection == null) break missingId;
            id = R.id.ll_summary;
            LinearLayout summaryContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (summaryContainer == null) break missingId;
            id = R.id.ll_ranking;
            LinearLayout statRowContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (statRowContainer == null) break missingId;
            id = R.id.ll_status_bars;
            LinearLayout statusBarContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (statusBarContainer == null) break missingId;
            id = R.id.tv_orders_chart_title;
            TextView ordersChartTitle = (TextView) ViewBindings.findChildViewById(view, id);
            if (ordersChartTitle == null) break missingId;
            id = R.id.tv_annual_title;
            TextView annualTitleText = (TextView) ViewBindings.findChildViewById(view, id);
            if (annualTitleText == null) break missingId;
            id = R.id.tv_orders_today;
            TextView ordersTodayText = (TextView) ViewBindings.findChildViewById(view, id);
            if (ordersTodayText == null) break missingId;
            id = R.id.tv_period_title;
            TextView periodTitleText = (TextView) ViewBindings.findChildViewById(view, id);
            if (periodTitleText == null) break missingId;
            id = R.id.tv_empty_stats;
            TextView emptyText = (TextView) ViewBindings.findChildViewById(view, id);
            if (emptyText == null) break missingId;
            id = R.id.tv_revenue_chart_title;
            TextView revenueChartTitle = (TextView) ViewBindings.findChildViewById(view, id);
            if (revenueChartTitle == null) break missingId;
            // The layout's root must be a ScrollView; any other root type makes this cast throw
            // ClassCastException.
            ScrollView root = (ScrollView) view;
            binding = new FragmentStatsBinding(root, shareButton, ordersChartCard, revenueChartCard,
                    ordersChart, revenueChart, last30DaysChip, rangeChipGroup, reportTypeChipGroup,
                    defaultRangeChip, last7DaysChip, annualChip, dailyChip, weeklyChip,
                    monthlyChip, annualSection, periodSection, dailySection,
                    summaryContainer, statRowContainer, statusBarContainer, ordersChartTitle, annualTitleText,
                    ordersTodayText, periodTitleText, emptyText, revenueChartTitle);
            return root;
        }
        // Reached only through a break from the block above, so id is the first required view that
        // was not found.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the reference releases the destroyed view hierarchy while the fragment object
        // itself can live on.
        binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads the statistics on every resume, so the figures do not go stale between visits.
        refreshData();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Must come before refreshData below, which hands repository to the query tasks.
        repository = OrderRepository.getInstance(requireContext());

        binding.rangeChipGroup.setOnCheckedChangeListener(new RefreshCallback(this, 0));
        binding.reportTypeChipGroup.setOnCheckedChangeListener(new RefreshCallback(this, 1));
        binding.shareButton.setOnClickListener(new FabClickListener(this, 14));

        // Performs the first load for a new view; onResume calls refreshData as well.
        refreshData();
    }

    /**
     * Called on view setup, on resume, and whenever either chip group changes. It reads the current
     * binding, so it must not run after onDestroyView has cleared it.
     */
    public final void refreshData() {
        // If no report chip is checked, getCheckedChipId returns View.NO_ID, so all four flags are
        // false, every section is hidden and, with a user id present, no query is queued.
        int periodId = binding.reportTypeChipGroup.getCheckedChipId();
        boolean isDailyReport = periodId == binding.dailyChip.getId();
        boolean isWeeklyReport = periodId == binding.weeklyChip.getId();
        boolean isMonthlyReport = periodId == binding.monthlyChip.getId();
        boolean isAnnualReport = periodId == binding.annualChip.getId();
        // Show only the section that belongs to the selected report type
        binding.dailySection.setVisibility(isDailyReport ? View.VISIBLE : View.GONE);
        binding.periodSection.setVisibility(isWeeklyReport || isMonthlyReport ? View.VISIBLE : View.GONE);
        binding.annualSection.setVisibility(isAnnualReport ? View.VISIBLE : View.GONE);
        // With an empty user id only summaryText is rebuilt and no query runs, so charts and rows
        // keep whatever they showed before.
        if (AppUtils.getUserId().isEmpty()) {
            // Any report id that is not weekly, monthly or annual, including View.NO_ID, falls
            // through to the daily name.
            summaryText = periodLabel() + " \u00b7 " + (
                    periodId == binding.weeklyChip.getId() ? getString(R.string.report_weekly)
                        : periodId == binding.monthlyChip.getId() ? getString(R.string.report_monthly)
                        : periodId == binding.annualChip.getId() ? getString(R.string.report_annual)
                        : getString(R.string.report_daily)
                );
            return;
        }
        // Each branch sets its visible title before queueing the query, so the title changes at
        // once while the results arrive later through the callback object.
        if (isDailyReport) {
            long startDate = periodStartMillis();
            // True only when the Today chip is checked; it is passed to TotalsUpdater together
            // with the same start time given to the query.
            boolean filterByProfit = binding.rangeChipGroup.getCheckedChipId() == binding.defaultRangeChip.getId();
            AppDatabase.executor.execute(
                    new StatsQueryTask(repository, startDate, new TotalsUpdater(this, filterByProfit, startDate), 3));
        } else if (isWeeklyReport) {
            binding.periodTitleText.setText(getString(R.string.stats_top_customers_title, periodLabel()));
            AppDatabase.executor.execute(
                    new StatsQueryTask(repository, periodStartMillis(), new ReportUpdater(this, 2), 1));
        } else if (isMonthlyReport) {
            binding.periodTitleText.setText(getString(R.string.stats_top_products_title, periodLabel()));
            AppDatabase.executor.execute(
                    new StatsQueryTask(repository, periodStartMillis(), new ReportUpdater(this, 1), 0));
        } else if (isAnnualReport) {
            binding.annualTitleText.setText(getString(R.string.stats_status_title, periodLabel()));
            // The start time comes from the range chips, exactly as in the weekly and monthly
            // branches, not from the calendar year.
            long yearStart = periodStartMillis();
            AppDatabase.executor.execute(
                    new StatsQueryTask(repository, yearStart, new ReportUpdater(this, 0), 2));
        }
    }

    /**
     * Checks the 7-day chip, then the 30-day chip, and otherwise returns the Today label, which
     * also covers the case where no range chip is checked.
     */
    public final String periodLabel() {
        if (binding.rangeChipGroup.getCheckedChipId() == binding.last7DaysChip.getId()) return getString(R.string.range_last_7_days);
        if (binding.rangeChipGroup.getCheckedChipId() == binding.last30DaysChip.getId()) return getString(R.string.range_last_30_days);
        return getString(R.string.range_today);
    }

    /**
     * The two windows are rolling, measured back from the current instant, while Today starts at
     * OrderRepository.startOfDay(). The product is a long: 30 days is 2,592,000,000 ms, which
     * exceeds Integer.MAX_VALUE.
     */
    public final long periodStartMillis() {
        if (binding.rangeChipGroup.getCheckedChipId() == binding.last7DaysChip.getId()) return System.currentTimeMillis() - ((long) 7 * ONE_DAY_MILLIS);
        if (binding.rangeChipGroup.getCheckedChipId() == binding.last30DaysChip.getId()) return System.currentTimeMillis() - ((long) 30 * ONE_DAY_MILLIS);
        return OrderRepository.startOfDay();
    }

    /**
     * Always returns seven labels, one per day starting at the weekday of startDate, regardless of
     * the selected range; Calendar.getInstance uses the default time zone and locale.
     */
    public static String[] weekdayLabels(long startDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startDate);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        String[] labels = new String[7];
        // Calendar.DAY_OF_WEEK runs 1..7 starting on Sunday while DAY_LETTERS begins on Monday, so
        // adding 5 gives a zero-based index into DAY_LETTERS and the modulo wraps the run. For
        // example, a start on Tuesday gives dayOfWeek 3, so the labels are DAY_LETTERS[1..6]
        // followed by DAY_LETTERS[0].
        for (int i = 0; i < labels.length; i++) labels[i] = DAY_LETTERS[(dayOfWeek + 5 + i) % 7];
        return labels;
    }

    /**
     * Builds a single bar data set over entries, colours it with colorResId, attaches
     * valueFormatter, configures the axes and redraws. entries is stored by reference, so later
     * changes to that list affect the chart data.
     */
    public final void setupChart(BarChart chart, ArrayList<IndexedValue> entries, String[] labels, int colorResId, LabelFormatter valueFormatter) {
        // The bar data set is configured field by field
        V0.b_2 dataSet = new V0.b_2();
        dataSet.a = null;
        dataSet.b = null;
        dataSet.c = "DataSet";
        dataSet.d = 1;
        dataSet.e = true;
        dataSet.g = 3;
        dataSet.h = Float.NaN;
        dataSet.i = Float.NaN;
        dataSet.j = true;
        dataSet.k = true;
        dataSet.l = new c1.c_2(0);
        dataSet.m = 17.0F;
        dataSet.n = true;
        dataSet.a = new ArrayList<>();
        ArrayList valueColors = dataSet.b = new ArrayList<>();
        // This default colour is cleared further down and replaced by the resource colour, so only
        // colorResId ends up in the list.
        dataSet.a.add(Integer.valueOf(Color.rgb(140, 234, 255)));
        valueColors.add(Integer.valueOf(-16777216));
        dataSet.c = "";
        // The bounds start at -Float.MAX_VALUE and Float.MAX_VALUE, so the first counted entry
        // sets both the minimum and the maximum; with an empty list they stay at these extremes.
        dataSet.p = -3.4028235E38F;
        dataSet.q = Float.MAX_VALUE;
        dataSet.r = -3.4028235E38F;
        dataSet.s = Float.MAX_VALUE;
        dataSet.o = entries;
        if (!entries.isEmpty()) {
            dataSet.p = -3.4028235E38F;
            dataSet.q = Float.MAX_VALUE;
            dataSet.r = -3.4028235E38F;
            dataSet.s = Float.MAX_VALUE;
            // Track the y and x range of the entries
            for (IndexedValue entry : entries) {
                // Null entries and NaN y values are skipped. For example, y values 4, NaN and 9
                // leave q at 4 and p at 9, and x values of 0, 1 and 2 leave s at 0 and r at 2.
                if (entry != null && !Float.isNaN(entry.a)) {
                    float y = entry.a;
                    if (y < dataSet.q) {
                        dataSet.q = y;
                    }
                    if (y > dataSet.p) {
                        dataSet.p = y;
                    }
                    float x = entry.c;
                    if (x < dataSet.s) {
                        dataSet.s = x;
                    }
                    if (x > dataSet.r) {
                        dataSet.r = x;
                    }
                }
            }
        }
        dataSet.t = Color.rgb(255, 187, 115);
        dataSet.u = 1;
        dataSet.v = Color.rgb(215, 215, 215);
        dataSet.w = -16777216;
        dataSet.x = 120;
        dataSet.y = new String[]{"Stack"};
        dataSet.t = Color.rgb(0, 0, 0);
        // Passing a null theme resolves the colour from resources alone; getResources needs the
        // fragment to be attached.
        int color = getResources().getColor(colorResId, null);
        if (dataSet.a == null) {
            dataSet.a = new ArrayList<>();
        }
        dataSet.a.clear();
        dataSet.a.add(Integer.valueOf(color));
        dataSet.f = valueFormatter;
        V0.b_2[] dataSets = {dataSet};
        V0.a_2 data = new V0.a_2();
        data.a = -3.4028235E38F;
        data.b = Float.MAX_VALUE;
        data.c = -3.4028235E38F;
        data.d = Float.MAX_VALUE;
        data.e = -3.4028235E38F;
        data.f = Float.MAX_VALUE;
        data.g = -3.4028235E38F;
        data.h = Float.MAX_VALUE;
        ArrayList dataSetList = new ArrayList<>();
        dataSetList.add(dataSets[0]);
        data.i = dataSetList;
        data.a();
        data.j = 0.6F;
        chart.setData(data);
        chart.getDescription().a = false;
        chart.getLegend().a = false;
        chart.getAxisRight().a = false;
        chart.getAxisLeft().s = false;
        chart.getAxisLeft().q = false;
        g xAxis = chart.getXAxis();
        xAxis.B = 2;
        xAxis.q = false;
        xAxis.o = 1.0F;
        xAxis.p = true;
        // The x-axis formatter gets the label array and its length, for example the seven strings
        // returned by weekdayLabels.
        W0.c_2 labelFormatter = new W0.c_2();
        labelFormatter.a = labels;
        labelFormatter.b = labels.length;
        xAxis.f = labelFormatter;
        // Forces a redraw so the new data and axis settings show without waiting for another
        // layout pass.
        chart.invalidate();
    }

    /**
     * Uses the same missing-view check as onCreateView. It never removes existing rows, so
     * repeated calls append after earlier ones, and rank is shown as plain digits, so 1 becomes
     * "1".
     */
    public final void addStatRow(int rank, String title, String subtitle, String rightText) {
        // Inflated with the container as parent for layout parameters but not attached, because
        // addView below attaches it after the texts are set.
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.item_stat_row, binding.statRowContainer, false);
        int id;
        missingId:
        {
            id = R.id.tv_amount;
            TextView rightTextView = (TextView) ViewBindings.findChildViewById(view, id);
            if (rightTextView == null) break missingId;
            id = R.id.tv_rank;
            TextView rankView = (TextView) ViewBindings.findChildViewById(view, id);
            if (rankView == null) break missingId;
            id = R.id.tv_stat_subtitle;
            TextView subtitleView = (TextView) ViewBindings.findChildViewById(view, id);
            if (subtitleView == null) break missingId;
            id = R.id.tv_title;
            TextView titleView = (TextView) ViewBindings.findChildViewById(view, id);
            if (titleView == null) break missingId;
            LinearLayout row = (LinearLayout) view;
            rankView.setText(String.valueOf(rank));
            titleView.setText(title);
            subtitleView.setText(subtitle);
            rightTextView.setText(rightText);
            binding.statRowContainer.addView(row);
            return;
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void addItem(LinearLayout parent, String title, String value) {
        // The parent is used for layout parameters only; the row is attached below with addView,
        // and it is appended to whatever parent already holds.
        ItemStatBinding row = ItemStatBinding.bind(LayoutInflater.from(requireContext()).inflate(R.layout.item_stat, parent, false));
        row.titleView.setText(title);
        row.subtitleView.setText(value);
        parent.addView(row.cardView);
    }

    /**
     * Equals 86,400,000; periodStartMillis multiplies it by 7 or 30.
     */
    public static final long ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1L);

    /**
     * Indexed by weekdayLabels through a modulo 7, so it must keep exactly seven entries in the
     * order that method's index arithmetic expects.
     */
    public static final String[] DAY_LETTERS = {"S", "S", "R", "K", "J", "S", "M"};
}
