package com.velronix.app.databinding;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/** The views of fragment_stats.xml. */
public final class FragmentStatsBinding {
    /**
     * The root is a ScrollView, not a LinearLayout as in the other bindings.
     */
    public final ScrollView root;
    public final MaterialButton shareButton;
    public final MaterialCardView ordersChartCard;
    public final MaterialCardView revenueChartCard;
    public final BarChart ordersChart;
    public final BarChart revenueChart;
    public final Chip last30DaysChip;
    public final ChipGroup rangeChipGroup;
    public final ChipGroup reportTypeChipGroup;
    public final Chip defaultRangeChip;
    public final Chip last7DaysChip;
    public final Chip annualChip;
    public final Chip dailyChip;
    public final Chip weeklyChip;
    public final Chip monthlyChip;
    public final LinearLayout annualSection;
    public final LinearLayout periodSection;
    public final LinearLayout dailySection;
    public final LinearLayout summaryContainer;
    public final LinearLayout statRowContainer;
    public final LinearLayout statusBarContainer;
    public final TextView ordersChartTitle;
    public final TextView annualTitleText;
    public final TextView ordersTodayText;
    public final TextView periodTitleText;
    public final TextView emptyText;
    public final TextView revenueChartTitle;

    /**
     * Arguments bind by position only. Six LinearLayouts, six TextViews and seven Chips share
     * types, so a swap compiles and puts data in the wrong view. The Chips are not grouped:
     * last30DaysChip comes before the two chip groups and the other six come after them. Likewise,
     * ordersChart comes before revenueChart, but in the titles ordersChartTitle is first of the
     * TextViews and revenueChartTitle is last.
     */
    public FragmentStatsBinding(ScrollView root, MaterialButton shareButton, MaterialCardView ordersChartCard, MaterialCardView revenueChartCard, BarChart ordersChart, BarChart revenueChart, Chip last30DaysChip, ChipGroup rangeChipGroup, ChipGroup reportTypeChipGroup, Chip defaultRangeChip, Chip last7DaysChip, Chip annualChip, Chip dailyChip, Chip weeklyChip, Chip monthlyChip, LinearLayout annualSection, LinearLayout periodSection, LinearLayout dailySection, LinearLayout summaryContainer, LinearLayout statRowContainer, LinearLayout statusBarContainer, TextView ordersChartTitle, TextView annualTitleText, TextView ordersTodayText, TextView periodTitleText, TextView emptyText, TextView revenueChartTitle) {
        this.root = root;
        this.shareButton = shareButton;
        this.ordersChartCard = ordersChartCard;
        this.revenueChartCard = revenueChartCard;
        this.ordersChart = ordersChart;
        this.revenueChart = revenueChart;
        this.last30DaysChip = last30DaysChip;
        this.rangeChipGroup = rangeChipGroup;
        this.reportTypeChipGroup = reportTypeChipGroup;
        this.defaultRangeChip = defaultRangeChip;
        this.last7DaysChip = last7DaysChip;
        this.annualChip = annualChip;
        this.dailyChip = dailyChip;
        this.weeklyChip = weeklyChip;
        this.monthlyChip = monthlyChip;
        this.annualSection = annualSection;
        this.periodSection = periodSection;
        this.dailySection = dailySection;
        this.summaryContainer = summaryContainer;
        this.statRowContainer = statRowContainer;
        this.statusBarContainer = statusBarContainer;
        this.ordersChartTitle = ordersChartTitle;
        this.annualTitleText = annualTitleText;
        this.ordersTodayText = ordersTodayText;
        this.periodTitleText = periodTitleText;
        this.emptyText = emptyText;
        this.revenueChartTitle = revenueChartTitle;
    }
}
