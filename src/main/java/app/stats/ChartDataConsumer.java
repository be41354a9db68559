/*
 * Takes a query result and, depending on kind, either draws it into one of the stats fragment's
 * charts or opens a phone dialog. Kinds 0 and 1 expect owner to be a StatsFragment and labels a
 * String array with one label per bucket. Kind 0 takes a long array of revenues and kind 1 an int
 * array of order counts. The default kind treats owner as a Context, labels as a String and the
 * result as a Customer.
 */
package app.stats;

import android.content.Context;

import com.velronix.app.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.function.Consumer;

import chart.IndexedValue;
import com.velronix.app.data.model.Customer;
import app.util.DialogUtils;

public final class ChartDataConsumer implements Consumer {
    public final int kind;

    /**
     * Its type depends on kind; a mismatch fails with a ClassCastException in accept.
     */
    public final Object owner;
    public final Serializable labels;

    public ChartDataConsumer(Object owner, Serializable labels, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.labels = labels;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
		// (Grafik Pendapatan)
                StatsFragment statsFragment = (StatsFragment) owner;
                long[] revenues = (long[]) obj;
                // With no binding the result is dropped and nothing is drawn.
                if (statsFragment.binding != null) {
                    ArrayList revenuePoints = new ArrayList();
                    for (int i = 0; i < revenues.length; i++) {
                        // Each bucket index becomes the x value, e.g. revenues {5000, 0} give
                        // points (0, 5000) and (1, 0).
                        revenuePoints.add(new IndexedValue(i, (float) revenues[i]));
                    }
                    AxisFormatter valueFormatter = new AxisFormatter(0);
                    statsFragment.setupChart(statsFragment.binding.revenueChart, revenuePoints, (String[]) labels, R.color.totalis_gcash_blue, valueFormatter);
                    return;
                }
                return;
            case 1:
		// (Grafik Pesanan)
                StatsFragment fragment = (StatsFragment) owner;
                int[] orderCounts = (int[]) obj;
                if (fragment.binding != null) {
                    ArrayList orderPoints = new ArrayList();
                    int sum = 0;
                    for (int i = 0; i < orderCounts.length; i++) {
                        orderPoints.add(new IndexedValue(i, (float) orderCounts[i]));
                        // The sum becomes the extra summary item added after the chart.
                        sum += orderCounts[i];
                    }
                    AxisFormatter countFormatter = new AxisFormatter(1);
                    fragment.setupChart(fragment.binding.ordersChart, orderPoints, (String[]) labels, R.color.emas_orange, countFormatter);
                    fragment.addItem(fragment.binding.summaryContainer, String.valueOf(sum), fragment.getString(R.string.stats_order_count_today_label));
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
