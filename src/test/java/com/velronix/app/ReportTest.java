package com.velronix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.referral.ReferralListFragment;
import com.github.mikephil.charting.charts.BarChart;
import chart.IndexedValue;

import com.velronix.app.data.local.AppDatabase;
import com.velronix.app.data.model.Customer;
import com.velronix.app.data.model.Order;
import com.velronix.app.data.model.OrderStatus;
import com.velronix.app.ui.report.ReportActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Instant;
import java.time.ZoneId;

/** J34, J35: the report ranges computed from the orders (cancelled and deleted left out), and the summary sent to a picked customer. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    @Rule
    public final OwnAccount account = new OwnAccount();

    /**
     * Searches the view tree depth first and matches by substring, so a number inside a longer
     * label also counts.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void dailyReportShowsTodaysRevenue() throws Exception {
        order("r1", "Bu Rina", 150000, OrderStatus.DIBAYAR, 0);
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class).setup().get();
        View root = report.findViewById(R.id.fragment_container);
        // Amounts are shown with dots grouping the thousands.
        CustomerTest.await(() -> shows(root, "150.000"));
        assertTrue(shows(root, "150.000"));
    }

    private Order order(String id, String customer, long harga, OrderStatus status, int daysAgo) throws Exception {
        Order order = new Order();
        order.id = id;
        order.userId = account.uid;
        order.customerId = customer;
        order.customerName = customer;
        order.item = "Gamis";
        order.harga = harga;
        order.status = status;
        // The long literal keeps the product in long; 3 days back is 259,200,000 ms.
        order.createdAt = System.currentTimeMillis() - daysAgo * 86_400_000L;
        AppDatabase.executor.submit(() -> AppDatabase.getInstance(RuntimeEnvironment.getApplication()).orderDao().upsert(order)).get();
        return order;
    }

    @Test
    public void rangesShowFiguresFromOrders_summarySentToPickedCustomer() throws Exception {
        // With no orders at all, the weekly range shows the empty-stats view.
        ReportActivity empty = Robolectric.buildActivity(ReportActivity.class).setup().get();
        empty.findViewById(R.id.chip_weekly).performClick();
        CustomerTest.await(() -> empty.findViewById(R.id.tv_empty_stats).isShown());

        order("a", "Bu Rina", 150000, OrderStatus.DIBAYAR, 0);
        order("b", "Bu Rina", 50000, OrderStatus.SELESAI, 2);
        order("c", "Pak Budi", 70000, OrderStatus.MASUK, 3);
        order("d", "Pak Budi", 999000, OrderStatus.DIBATALKAN, 0);
        Order deleted = order("e", "Pak Budi", 500000, OrderStatus.DIBAYAR, 0);
        // order() already stored the row without the flag, so it is stored again with deleted set.
        deleted.deleted = true;
        AppDatabase.executor.submit(() -> AppDatabase.getInstance(RuntimeEnvironment.getApplication()).orderDao().upsert(deleted)).get();
        Customer rina = new Customer();
        // The id equals the customerId that order() sets from the name, so her orders are tied to
        // this customer.
        rina.id = "Bu Rina";
        rina.userId = account.uid;
        rina.name = "Bu Rina";
        rina.phone = "0812-3456";
        AppDatabase.executor.submit(() -> AppDatabase.getInstance(RuntimeEnvironment.getApplication()).customerDao().upsert(rina)).get();

        ReportActivity report = Robolectric.buildActivity(ReportActivity.class).setup().get();
        View root = report.findViewById(R.id.fragment_container);
        report.findViewById(R.id.chip_last_7_days).performClick();
        // 270,000 = 150,000 + 50,000 + 70,000 from orders a, b and c; the cancelled d and the
        // deleted e are left out.
        CustomerTest.await(() -> shows(root, "Rp 270.000") && ((BarChart) report.findViewById(R.id.chart_revenue)).getData() != null);
        float revenue = 0;
        for (Object bar : ((BarChart) report.findViewById(R.id.chart_revenue)).getData().i.get(0).o) revenue += ((IndexedValue) bar).a;
        assertEquals(270000f, revenue, 0.5f);
        // Index 0 is Monday. The label string is its seven letters twice over, so a seven-letter
        // window starting at any index 0 to 6 fits; the first label belongs to the day seven days
        // back.
        int monday = Instant.ofEpochMilli(System.currentTimeMillis() - 7 * 86_400_000L).atZone(ZoneId.systemDefault()).getDayOfWeek().getValue() - 1;
        assertEquals("SSRKJSMSSRKJSM".substring(monday, monday + 7), String.join("", ((W0.c_2) ((BarChart) report.findViewById(R.id.chart_revenue)).getXAxis().f).a));

        report.findViewById(R.id.chip_weekly).performClick();
        LinearLayout ranking = report.findViewById(R.id.ll_ranking);
        // Two ranked customers. Bu Rina leads with 150,000 + 50,000 = 200,000 against Pak Budi's
        // 70,000.
        CustomerTest.await(() -> ranking.getChildCount() == 2);
        assertTrue(shows(ranking.getChildAt(0), "Bu Rina") && shows(ranking.getChildAt(0), "200.000"));

        report.findViewById(R.id.chip_annual).performClick();
        CustomerTest.await(() -> shows(report.findViewById(R.id.tv_orders_today), "4"));

        shadowOf(report).clickMenuItem(R.id.action_export_pdf);
        ShadowLooper.idleMainLooper();
        RecyclerView customers = (RecyclerView) ((ReferralListFragment) report.getSupportFragmentManager().findFragmentByTag("pilih_pelanggan")).binding.first;
        CustomerTest.await(() -> customers.getAdapter() != null && customers.getAdapter().getItemCount() == 1);
        // Without a measure and layout pass the picker list has no child views to click.
        customers.measure(0, 0);
        customers.layout(0, 0, 1000, 1000);
        customers.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent whatsApp = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The leading 0 of "0812-3456" becomes 62 and the dash is dropped, giving 628123456; the
        // message text is URI-encoded.
        assertEquals("https://wa.me/628123456?text=" + Uri.encode("Status pesanan 7 hari terakhir"), whatsApp.getDataString());
    }
}
