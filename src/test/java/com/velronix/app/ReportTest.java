package com.velronix.app;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.velronix.app.data.local.AppDatabase;
import com.velronix.app.data.model.Order;
import com.velronix.app.data.model.OrderStatus;
import com.velronix.app.ui.report.ReportActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Reports: today's figures count today's order and its revenue. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    private String uid;

    @Before
    public void signIn() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("laporan@toko.test", "rahasia1");
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void dailyReportShowsTodaysRevenue() throws Exception {
        Order order = new Order();
        order.id = "r1";
        order.userId = uid;
        order.customerName = "Bu Rina";
        order.item = "Gamis";
        order.harga = 150000;
        order.status = OrderStatus.DIBAYAR;
        order.createdAt = System.currentTimeMillis();
        AppDatabase.executor.submit(() -> AppDatabase.getInstance(RuntimeEnvironment.getApplication()).orderDao().upsert(order)).get();
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class).setup().get();
        View root = report.findViewById(R.id.fragment_container);
        CustomerTest.await(() -> shows(root, "150.000"));
        assertTrue(shows(root, "150.000"));
    }
}
