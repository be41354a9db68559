package com.velronix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.reminders.ReminderEvent;
import app.sync.UnsyncedListSupplier;
import syncwork.SyncWorkScheduler;
import app.repository.AppRepository;

import com.velronix.app.data.local.AppDatabase;
import com.velronix.app.data.model.Customer;
import com.velronix.app.data.model.Order;
import com.velronix.app.data.model.OrderStatus;
import com.velronix.app.data.model.Reminder;
import com.velronix.app.receiver.ReminderAlarmReceiver;
import com.velronix.app.ui.reminder.AddReminderActivity;
import com.velronix.app.ui.reminder.ReminderActivity;
import com.velronix.app.ui.reminder.ReminderDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.List;

/** J25 to J30: reminders added with their alarms, listed and filtered, opened, followed, marked done and deleted. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    @Rule
    public final OwnAccount account = new OwnAccount();

    private List<Reminder> saved() throws Exception {
        // Reads on the database executor and blocks until the list arrives, so the test thread
        // never touches the database directly.
        return AppDatabase.executor.submit(() -> (List<Reminder>) new UnsyncedListSupplier(new SyncWorkScheduler(RuntimeEnvironment.getApplication()), account.uid, 3).get()).get();
    }

    /** The detail screen as the list opens it. */
    private static ReminderDetailActivity openDetail(String reminderId) {
        // The explicit class name and the "extra_reminder_id" extra mirror the intent the list
        // sends.
        Intent open = new Intent().putExtra("extra_reminder_id", reminderId);
        open.setClassName("com.velronix.app", ReminderDetailActivity.class.getName());
        return Robolectric.buildActivity(ReminderDetailActivity.class, open).setup().get();
    }

    @Test
    public void add_emptyTitleRefused_thenListed_andMarkedDone() throws Exception {
        AddReminderActivity form = Robolectric.buildActivity(AddReminderActivity.class).setup().get();
        ((AutoCompleteTextView) form.findViewById(R.id.actv_type)).setText("Lainnya", false);
        // The title is still empty here, so the save must be refused and nothing stored.
        form.findViewById(R.id.btn_save_reminder).performClick();
        CustomerTest.await(() -> true);
        assertTrue(saved().isEmpty());
        ((EditText) form.findViewById(R.id.et_reminder_title)).setText("Tagih DP Bu Rina");
        form.findViewById(R.id.btn_save_reminder).performClick();
        CustomerTest.await(((Activity) form)::isFinishing);
        Reminder reminder = saved().get(0);
        // One alarm is scheduled for each saved reminder.
        AlarmManager alarms = AppRepository.getInstance(form.getApplication()).appContext.getSystemService(AlarmManager.class);
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());

        ReminderActivity list = Robolectric.buildActivity(ReminderActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rvReminder);
        CustomerTest.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);

        ReminderDetailActivity detail = openDetail(reminder.id);
        // The button turns enabled only after the reminder has loaded; clicking earlier would act
        // on nothing.
        CustomerTest.await(() -> detail.findViewById(R.id.btn_mark_done).isEnabled());
        detail.findViewById(R.id.btn_mark_done).performClick();
        // saved() throws checked exceptions, which the condition can't, so they are rethrown as
        // AssertionError to fail the test.
        CustomerTest.await(() -> { try { return saved().get(0).isDone; } catch (Exception e) { throw new AssertionError(e); } });
        // Marking a reminder done keeps the row but cancels its alarm.
        assertEquals(1, saved().size());
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
    }

    @Test
    public void paymentReminderLinkedToOrder_alarmFiresNotification_deleteCancelsAlarm() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so the alarm receiver is allowed to post its notification.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        AppDatabase db = AppDatabase.getInstance(app);
        Order order = new Order();
        order.id = "o1";
        order.userId = account.uid;
        order.customerName = "Bu Rina";
        order.item = "Gamis";
        order.status = OrderStatus.MASUK;
        order.createdAt = System.currentTimeMillis();
        // The order is stored before the form opens, so it shows up among the order options.
        AppDatabase.executor.submit(() -> db.orderDao().upsert(order)).get();

        AddReminderActivity form = Robolectric.buildActivity(AddReminderActivity.class).setup().get();
        // Order options are labelled "item · customer name".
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

        ReminderDetailActivity detail = openDetail(reminder.id);
        CustomerTest.await(() -> detail.findViewById(R.id.btn_open_link).isShown());
        detail.findViewById(R.id.btn_open_link).performClick();
        // For a payment reminder, the link opens the linked order by its id.
        assertEquals("o1", shadowOf(detail).getNextStartedActivity().getStringExtra("extra_order_id"));

        // The receiver is invoked directly instead of waiting for the alarm time to pass.
        app.sendBroadcast(new Intent(app, ReminderAlarmReceiver.class).putExtra("extra_reminder_id", reminder.id));
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        CustomerTest.await(() -> shadowOf(notifications).getAllNotifications().size() == 1);

        detail.findViewById(R.id.btn_delete).performClick();
        ShadowLooper.idleMainLooper();
        // Deletion may ask for confirmation; the positive button is pressed only if a dialog is
        // showing.
        if (ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // Deleting the reminder also cancels its alarm.
        CustomerTest.await(() -> shadowOf(alarms).getScheduledAlarms().isEmpty());
    }

    @Test
    public void followUpWithPickedDateAndTime_chipsFilter_linkOpensCustomer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppDatabase db = AppDatabase.getInstance(app);
        Customer customer = new Customer();
        customer.id = "c1";
        customer.userId = account.uid;
        customer.name = "Pak Budi";
        AppDatabase.executor.submit(() -> db.customerDao().upsert(customer)).get();
        Reminder paid = new Reminder();
        paid.id = "r1";
        paid.userId = account.uid;
        paid.type = 1;
        paid.title = "Lunas";
        // A reminder already done, so it appears only under the done chip.
        paid.isDone = true;
        AppDatabase.executor.submit(() -> db.reminderDao().save(paid)).get();

        ReminderActivity list = Robolectric.buildActivity(ReminderActivity.class).setup().get();
        // Opening the list asks for the notification permission, which this test never grants.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(list).getLastRequestedPermission().requestedPermissions[0]);

        AddReminderActivity form = Robolectric.buildActivity(AddReminderActivity.class).setup().get();
        CustomerTest.await(() -> form.customerOptions.containsKey("Pak Budi"));
        ((AutoCompleteTextView) form.findViewById(R.id.actv_type)).setText("Follow-up Pelanggan", false);
        ((AutoCompleteTextView) form.findViewById(R.id.actv_link_customer)).setText("Pak Budi", false);
        ((EditText) form.findViewById(R.id.et_reminder_title)).setText("Tawarkan koleksi baru");
        // Tapping this field opens a date picker, then a time picker once the date is confirmed.
        form.findViewById(R.id.et_content).performClick();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // 9:30 is written with a two-digit hour, "09:30", after a comma.
        assertTrue(((EditText) form.findViewById(R.id.et_content)).getText().toString().endsWith(", 09:30"));
        form.findViewById(R.id.btn_save_reminder).performClick();
        CustomerTest.await(((Activity) form)::isFinishing);

        RecyclerView rows = list.findViewById(R.id.rvReminder);
        // The list was built before the save, so it is reloaded explicitly.
        list.loadReminders();
        // One row: the new follow-up. The done reminder r1 is not in the default view.
        CustomerTest.await(() -> rows.getAdapter().getItemCount() == 1);
        list.findViewById(R.id.chipSelesai).performClick();
        CustomerTest.await(() -> ((List<ReminderEvent>) list.adapter.payload).get(0).reminder.id.equals("r1"));
        list.findViewById(R.id.chipPembayaran).performClick();
        // No payment reminders exist, so the list is empty and the empty-state text shows.
        CustomerTest.await(() -> rows.getAdapter().getItemCount() == 0 && list.findViewById(R.id.tvEmpty).isShown());
        list.findViewById(R.id.chipFollowUp).performClick();
        CustomerTest.await(() -> rows.getAdapter().getItemCount() == 1);
        ReminderDetailActivity detail = openDetail(((List<ReminderEvent>) list.adapter.payload).get(0).reminder.id);
        CustomerTest.await(() -> detail.findViewById(R.id.btn_open_link).isShown());
        detail.findViewById(R.id.btn_open_link).performClick();
        assertEquals("c1", shadowOf(detail).getNextStartedActivity().getStringExtra("extra_customer_id"));
    }
}
