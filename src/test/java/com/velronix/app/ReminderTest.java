package com.velronix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import app.repository.AppRepository;

import com.velronix.app.data.local.AppDatabase;
import com.velronix.app.data.model.Order;
import com.velronix.app.data.model.OrderStatus;
import com.velronix.app.data.model.Reminder;
import com.velronix.app.receiver.ReminderAlarmReceiver;
import com.velronix.app.ui.reminder.AddReminderActivity;
import com.velronix.app.ui.reminder.ReminderActivity;
import com.velronix.app.ui.reminder.ReminderDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** J25 to J29: a reminder added, listed, opened and marked done. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    private String uid;

    @Rule
    public final TestName test = new TestName();

    @Before
    public void signIn() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(test.getMethodName() + "@toko.test", "rahasia1");
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    private List<Reminder> saved() throws Exception {
        return AppDatabase.executor.submit(() -> AppDatabase.getInstance(RuntimeEnvironment.getApplication()).reminderDao().getUnsynced(uid)).get();
    }

    @Test
    public void add_emptyTitleRefused_thenListed_andMarkedDone() throws Exception {
        AddReminderActivity form = Robolectric.buildActivity(AddReminderActivity.class).setup().get();
        ((AutoCompleteTextView) form.findViewById(R.id.actv_type)).setText("Lainnya", false);
        form.findViewById(R.id.btn_save_reminder).performClick();
        CustomerTest.await(() -> true);
        assertTrue(saved().isEmpty());
        ((EditText) form.findViewById(R.id.et_reminder_title)).setText("Tagih DP Bu Rina");
        form.findViewById(R.id.btn_save_reminder).performClick();
        CustomerTest.await(((Activity) form)::isFinishing);
        Reminder reminder = saved().get(0);

        ReminderActivity list = Robolectric.buildActivity(ReminderActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rvReminder);
        CustomerTest.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);

        Intent open = new Intent().putExtra("extra_reminder_id", reminder.id);
        open.setClassName("com.velronix.app", ReminderDetailActivity.class.getName());
        ReminderDetailActivity detail = Robolectric.buildActivity(ReminderDetailActivity.class, open).setup().get();
        CustomerTest.await(() -> detail.findViewById(R.id.btn_mark_done).isEnabled());
        detail.findViewById(R.id.btn_mark_done).performClick();
        CustomerTest.await(() -> { try { return saved().get(0).isDone; } catch (Exception e) { throw new AssertionError(e); } });
        assertEquals(1, saved().size());
    }

    @Test
    public void paymentReminderLinkedToOrder_alarmFiresNotification_deleteCancelsAlarm() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        AppDatabase db = AppDatabase.getInstance(app);
        Order order = new Order();
        order.id = "o1";
        order.userId = uid;
        order.customerName = "Bu Rina";
        order.item = "Gamis";
        order.status = OrderStatus.MASUK;
        order.createdAt = System.currentTimeMillis();
        AppDatabase.executor.submit(() -> db.orderDao().upsert(order)).get();

        AddReminderActivity form = Robolectric.buildActivity(AddReminderActivity.class).setup().get();
        CustomerTest.await(() -> form.orderOptions.containsKey("Gamis · Bu Rina"));
        ((AutoCompleteTextView) form.findViewById(R.id.actv_type)).setText("Pengingat Pembayaran", false);
        ((AutoCompleteTextView) form.findViewById(R.id.actv_order)).setText("Gamis · Bu Rina", false);
        ((EditText) form.findViewById(R.id.et_reminder_title)).setText("Tagih pelunasan");
        form.findViewById(R.id.btn_save_reminder).performClick();
        CustomerTest.await(((Activity) form)::isFinishing);
        // the app's repository keeps the context it was first made with
        AlarmManager alarms = AppRepository.getInstance(app).appContext.getSystemService(AlarmManager.class);
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        Reminder reminder = saved().get(0);

        Intent open = new Intent().putExtra("extra_reminder_id", reminder.id);
        open.setClassName("com.velronix.app", ReminderDetailActivity.class.getName());
        ReminderDetailActivity detail = Robolectric.buildActivity(ReminderDetailActivity.class, open).setup().get();
        CustomerTest.await(() -> detail.findViewById(R.id.btn_open_link).isShown());
        detail.findViewById(R.id.btn_open_link).performClick();
        assertEquals("o1", shadowOf(detail).getNextStartedActivity().getStringExtra("extra_order_id"));

        app.sendBroadcast(new Intent(app, ReminderAlarmReceiver.class).putExtra("extra_reminder_id", reminder.id));
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        CustomerTest.await(() -> shadowOf(notifications).getAllNotifications().size() == 1);

        detail.findViewById(R.id.btn_delete).performClick();
        ShadowLooper.idleMainLooper();
        if (ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        CustomerTest.await(() -> shadowOf(alarms).getScheduledAlarms().isEmpty());
    }
}
