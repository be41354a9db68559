package app.stats;

import android.content.Context;

import com.velronix.app.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.function.Consumer;

import chart.IndexedValue;
import com.velronix.app.data.model.Customer;
import app.util.DialogUtils;

/**
 * Kinds 0 and 1 take a StatsFragment owner and a String[] of labels; any other kind needs a
 * Context owner and a String label.
 */
public final class ChartDataConsumer implements Consumer {
    public final int kind;

    public final Object owner;
    public final Serializable labels;

    public ChartDataConsumer(Object obj, Serializable serializable, int i) {
        kind = i;
        owner = obj;
        labels = serializable;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
		// (Grafik Pendapatan)
                StatsFragment statsFragment = (StatsFragment) owner;
                long[] jArr = (long[]) obj;
                if (statsFragment.binding != null) {
                    ArrayList arrayList = new ArrayList();
                    // Chart points use the array index as x, so labels must line up with that
                    // bucket order.
                    for (int i = 0; i < jArr.length; i++) {
                        arrayList.add(new IndexedValue(i, (float) jArr[i]));
                    }
                    AxisFormatter valueFormatter = new AxisFormatter(0);
                    statsFragment.setupChart(statsFragment.binding.revenueChart, arrayList, (String[]) labels, R.color.totalis_gcash_blue, valueFormatter);
                    return;
                }
                return;
            case 1:
		// (Grafik Pesanan)
                StatsFragment statsFragment2 = (StatsFragment) owner;
                int[] iArr = (int[]) obj;
                if (statsFragment2.binding != null) {
                    ArrayList arrayList2 = new ArrayList();
                    int sum = 0;
                    for (int i2 = 0; i2 < iArr.length; i2++) {
                        arrayList2.add(new IndexedValue(i2, (float) iArr[i2]));
                        sum += iArr[i2];
                    }
                    AxisFormatter valueFormatter2 = new AxisFormatter(1);
                    statsFragment2.setupChart(statsFragment2.binding.ordersChart, arrayList2, (String[]) labels, R.color.emas_orange, valueFormatter2);
                    // The order total is added to the summary only after the chart data arrives,
                    // so it follows the items TotalsUpdater has already added.
                    statsFragment2.addItem(statsFragment2.binding.summaryContainer, String.valueOf(sum), statsFragment2.getString(R.string.stats_order_count_today_label));
                    return;
                }
                return;
            default:
                Customer customer = (Customer) obj;
                DialogUtils.showPhoneDialog((Context) owner, customer.phone, (String) labels);
                return;
        }
    }
}
