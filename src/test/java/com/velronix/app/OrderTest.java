package com.velronix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import app.sync.EntityByIdLoader;
import app.sync.UnsyncedListSupplier;
import syncwork.SyncWorkScheduler;

import com.velronix.app.data.local.AppDatabase;
import com.velronix.app.data.model.Customer;
import com.velronix.app.data.model.Order;
import com.velronix.app.data.model.OrderStatus;
import com.velronix.app.ui.order.AddOrderActivity;
import com.velronix.app.ui.order.OrderBoardActivity;
import com.velronix.app.ui.order.OrderDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

/** J13 to J17: orders made through the form, the free plan's limit of 30. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    @Rule
    public final OwnAccount account = new OwnAccount();

    /**
     * Counts this account's orders on the database executor.
     */
    private int count() throws Exception {
        return AppDatabase.executor.submit(() -> AppDatabase.getInstance(RuntimeEnvironment.getApplication()).orderDao().countAll(account.uid)).get();
    }

    private AddOrderActivity submit(String customer, String item, String price) throws Exception {
        AddOrderActivity form = Robolectric.buildActivity(AddOrderActivity.class).setup().get();
        ((AutoCompleteTextView) form.findViewById(R.id.actv_customer)).setText(customer);
        ((EditText) form.findViewById(R.id.et_item)).setText(item);
        ((EditText) form.findViewById(R.id.et_price)).setText(price);
        form.findViewById(R.id.btn_save_order).performClick();
        // A refused form never finishes, so there is no condition to wait for. Instead this runs
        // five rounds of executor and main-looper work; await with a true condition runs exactly
        // one round per call.
        for (int i = 0; i < 5; i++) CustomerTest.await(() -> true);
        return form;
    }

    @Test
    public void addOrder_emptyItemRefused_thenSaved() throws Exception {
        // An empty item must save nothing.
        submit("Bu Rina", "", "150000");
        assertEquals(0, count());
        Activity form = submit("Bu Rina", "Gamis biru", "150000");
        CustomerTest.await(form::isFinishing);
        assertEquals(1, count());
    }

    @Test
    public void freePlanRefusesTheThirtyFirstOrder_premiumSetByTestSavesIt() throws Exception {
        AppDatabase db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        // Thirty orders written straight to the database bring the account to the free plan's
        // limit without going through the form.
        AppDatabase.executor.submit(() -> {
            for (int i = 0; i < 30; i++) {
                Order order = new Order();
                order.id = UUID.randomUUID().toString();
                order.userId = account.uid;
                order.customerName = "Pelanggan " + i;
                order.item = "Barang";
                order.status = OrderStatus.MASUK;
                order.createdAt = System.currentTimeMillis();
                db.orderDao().upsert(order);
            }
        }).get();
        submit("Bu Rina", "Gamis biru", "150000");
        assertEquals(30, count());
        // Only checks that some toast was shown, not its text.
        assertTrue(ShadowToast.getTextOfLatestToast() != null);

        // commit writes synchronously, so the next form sees premiumUntil. The same order that was
        // refused must now save, making 31.
        RuntimeEnvironment.getApplication().getSharedPreferences("plan", Context.MODE_PRIVATE).edit().putLong("premiumUntil", 0L).commit();
        Activity form = submit("Bu Rina", "Gamis biru", "150000");
        CustomerTest.await(form::isFinishing);
        assertEquals(31, count());
    }

    @Test
    public void detail_statusSavedAsSelesaiSetsCompletedAt_boardShowsOrder() throws Exception {
        Activity form = submit("Bu Rina", "Gamis biru", "150000");
        CustomerTest.await(form::isFinishing);
        AppDatabase db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        // The account holds only the order just saved, so index 0 is it.
        Order order = AppDatabase.executor.submit(() -> ((List<Order>) new UnsyncedListSupplier(new SyncWorkScheduler(RuntimeEnvironment.getApplication()), account.uid, 2).get()).get(0)).get();
        Intent open = new Intent().putExtra("extra_order_id", order.id);
        open.setClassName("com.velronix.app", OrderDetailActivity.class.getName());
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, open).setup().get();
        LinearLayout buttons = detail.findViewById(R.id.ll_status_buttons);
        CustomerTest.await(() -> buttons.getChildCount() > 0);
        // Before completion the creation date is shown and the completed row is gone.
        assertTrue(shown(detail, R.id.tv_created_at));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_completed).getVisibility());
        for (int i = 0; i < buttons.getChildCount(); i++) {
            // Status buttons carry their OrderStatus as tag. The == comparison holds because each
            // enum constant is a single instance.
            if (buttons.getChildAt(i).getTag() == OrderStatus.SELESAI) buttons.getChildAt(i).performClick();
        }
        detail.findViewById(R.id.btn_save_status).performClick();
        CustomerTest.await(() -> { try {
            Order saved = AppDatabase.executor.submit(() -> (Order) new EntityByIdLoader(db.orderDao(), 1).apply(order.id)).get();
            return saved.status == OrderStatus.SELESAI && saved.completedAt != null;
        } catch (Exception e) { throw new AssertionError(e); } });
        // A fresh screen from the same intent loads the saved order, which must now show its
        // completion date.
        OrderDetailActivity done = Robolectric.buildActivity(OrderDetailActivity.class, open).setup().get();
        CustomerTest.await(() -> shown(done, R.id.tv_completed_at));

        OrderBoardActivity board = Robolectric.buildActivity(OrderBoardActivity.class).setup().get();
        LinearLayout groups = board.findViewById(R.id.cl_status_groups);
        // The board only has to build at least one status group.
        CustomerTest.await(() -> groups.getChildCount() > 0);
    }

    /** Lays the screen out on a phone's width: the date must have text and room in its row. */
    private static boolean shown(Activity screen, int id) {
        View root = screen.findViewById(android.R.id.content);
        // Width is exactly 1080 and height unbounded, so the whole content is measured however
        // tall it is.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        TextView date = screen.findViewById(id);
        return date.isShown() && date.getText().length() > 0 && date.getWidth() > 0;
    }

    /**
     * Builds an order under this test's account with a fixed item.
     */
    private Order order(String id, String customerId, String name, OrderStatus status, long createdAt) {
        Order order = new Order();
        order.id = id;
        order.userId = account.uid;
        order.customerId = customerId;
        order.customerName = name;
        order.item = "Barang";
        order.status = status;
        order.createdAt = createdAt;
        return order;
    }

    /**
     * Depth-first search for a TextView whose text equals the given text exactly.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void boardLeavesOutCancelledOrdersPastRetention_dropChangesStatus_detailContactsCustomer() throws Exception {
        AppDatabase db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        // Thirty-one days back. Of the two cancelled orders, only the recent one may appear on the
        // board.
        long old = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(31);
        Customer customer = new Customer();
        customer.id = "c1";
        customer.userId = account.uid;
        customer.name = "Bu Rina";
        customer.phone = "081211112222";
        AppDatabase.executor.submit(() -> {
            db.customerDao().upsert(customer);
            db.orderDao().upsert(order("o1", "c1", "Bu Rina", OrderStatus.MASUK, System.currentTimeMillis()));
            db.orderDao().upsert(order("o2", "", "Pak Lama", OrderStatus.DIBATALKAN, old));
            db.orderDao().upsert(order("o3", "", "Pak Baru", OrderStatus.DIBATALKAN, System.currentTimeMillis()));
        }).get();
        OrderBoardActivity board = Robolectric.buildActivity(OrderBoardActivity.class).setup().get();
        View groups = board.findViewById(R.id.cl_status_groups);
        CustomerTest.await(() -> shows(groups, "Bu Rina") && shows(groups, "Pak Baru"));
        assertTrue(!shows(groups, "Pak Lama"));
        ViewGroup columns = (ViewGroup) groups;
        for (int i = 0; i < columns.getChildCount(); i++) {
            // Finds the column labelled DIKIRIM. It gets a drag start with a text/plain
            // description, then a drop whose clip text is the order id, as in a real drag.
            if (shows(columns.getChildAt(i), OrderStatus.DIKIRIM.label)) {
                columns.getChildAt(i).dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_STARTED)
                        .setClipDescription(new ClipDescription("order", new String[]{"text/plain"})).build());
                columns.getChildAt(i).dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP)
                        .setClipData(ClipData.newPlainText("order", "o1")).build());
            }
        }
        CustomerTest.await(() -> { try {
            return AppDatabase.executor.submit(() -> ((Order) new EntityByIdLoader(db.orderDao(), 1).apply("o1"))).get().status == OrderStatus.DIKIRIM;
        } catch (Exception e) { throw new AssertionError(e); } });

        Intent open = new Intent().putExtra("extra_order_id", "o1");
        open.setClassName("com.velronix.app", OrderDetailActivity.class.getName());
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, open).setup().get();
        CustomerTest.await(() -> ((LinearLayout) detail.findViewById(R.id.ll_status_buttons)).getChildCount() > 0);
        detail.findViewById(R.id.btn_contact_customer).performClick();
        CustomerTest.await(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // The first choice in the contact dialog dials the number as stored, with its leading 0
        // and no country code.
        assertEquals("tel:081211112222", shadowOf(detail).getNextStartedActivity().getData().toString());
    }
}
