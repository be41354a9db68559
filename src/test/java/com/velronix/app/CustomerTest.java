package com.velronix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.velronix.app.data.local.AppDatabase;
import com.velronix.app.data.model.Customer;
import com.velronix.app.ui.customer.AddCustomerActivity;
import com.velronix.app.ui.customer.ContactPickerActivity;
import com.velronix.app.ui.customer.CustomerDetailActivity;
import com.velronix.app.ui.customer.CustomerListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** J18 to J24: customers added through the form, listed, filtered and opened. */
@RunWith(RobolectricTestRunner.class)
public class CustomerTest {
    @Rule
    public final OwnAccount account = new OwnAccount();

    /** Lets the database executor and the main looper run until the condition holds. */
    static void await(BooleanSupplier done) throws Exception {
        int i = 0;
        // Each round waits up to 5 seconds for an empty task on the database executor, then runs
        // the main looper. That way, results posted back from database work reach the screen
        // before the check.
        do {
            AppDatabase.executor.submit(() -> { }).get(5, TimeUnit.SECONDS);
            ShadowLooper.idleMainLooper();
            // After the first 100 rounds each round also sleeps 20 ms. With the 300-round cap that
            // adds about 199 × 20 ms ≈ 4 s before the final assert fails the test.
            if (i > 100) Thread.sleep(20);
        } while (!done.getAsBoolean() && ++i < 300);
        assertTrue(done.getAsBoolean());
    }

    /**
     * Reads on the database executor under this test's own account. The activity serves only as
     * the context.
     */
    private List<Customer> saved(Activity activity) throws Exception {
        return AppDatabase.executor.submit(() -> AppDatabase.getInstance(activity).customerDao().loadCustomers(account.uid)).get();
    }

    /**
     * Waits for the form to finish, so a save the form refuses leaves the test failing at the
     * await.
     */
    private void add(String name, String phone, String segment) throws Exception {
        AddCustomerActivity form = Robolectric.buildActivity(AddCustomerActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.et_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_phone)).setText(phone);
        ((AutoCompleteTextView) form.findViewById(R.id.actv_segment)).setText(segment, false);
        form.findViewById(R.id.btn_save).performClick();
        await(form::isFinishing);
    }

    @Test
    public void addForm_emptyNameSavesNothing_thenCustomersListedAndFilteredBySegment() throws Exception {
        // Saving with every field empty must store nothing and keep the form open.
        AddCustomerActivity form = Robolectric.buildActivity(AddCustomerActivity.class).setup().get();
        form.findViewById(R.id.btn_save).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(saved(form).isEmpty());
        assertTrue(!form.isFinishing());

        add("Bu Rina", "081211112222", "VIP");
        add("Pak Joko", "081233334444", "Loyal");
        CustomerListActivity list = Robolectric.buildActivity(CustomerListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_customers);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        // A RecyclerView makes its row views only once it is laid out, so getChildAt(0) needs
        // this.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        // Customers just added have no orders yet.
        assertEquals("0 pesanan \u00b7 Rp 0", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_info)).getText().toString());
        // Only one of the two customers is in the VIP segment.
        list.findViewById(R.id.chip_vip).performClick();
        await(() -> rows.getAdapter().getItemCount() == 1);
    }

    @Test
    public void detail_noteSavedOnLeaving_editCallChatAndFollowUpReminder() throws Exception {
        add("Bu Sari", "081255556666", "VIP");
        // This account holds just the customer added above, so index 0 is it. The list activity is
        // only built, not set up, and serves as a context.
        Customer customer = saved(Robolectric.buildActivity(CustomerListActivity.class).get()).get(0);
        Intent open = new Intent().putExtra("extra_customer_id", customer.id);
        open.setClassName("com.velronix.app", CustomerDetailActivity.class.getName());
        ActivityController<CustomerDetailActivity> screen = Robolectric.buildActivity(CustomerDetailActivity.class, open).setup();
        CustomerDetailActivity detail = screen.get();
        await(() -> "Bu Sari".contentEquals(((TextView) detail.findViewById(R.id.tv_name)).getText()));
        ((EditText) detail.findViewById(R.id.et_notes)).setText("Suka warna biru");
        // Pausing the screen is what must store the note. Resume brings it back to the foreground
        // for the button checks.
        screen.pause();
        await(() -> { try { return "Suka warna biru".equals(saved(detail).get(0).notes); } catch (Exception e) { throw new AssertionError(e); } });
        screen.resume();

        detail.findViewById(R.id.btn_edit).performClick();
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals(customer.id, edit.getStringExtra("extra_edit_customer_id"));
        detail.findViewById(R.id.btn_whatsapp).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's second choice opens a wa.me link with the leading 0 replaced by 62, so
        // 081255556666 gives 6281255556666.
        choice.getListView().performItemClick(null, 1, 1);
        assertEquals("https://wa.me/6281255556666", shadowOf(detail).getNextStartedActivity().getData().toString());
        detail.findViewById(R.id.btn_add_reminder).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.velronix.app.ui.reminder.AddReminderActivity", next.getComponent().getClassName());
    }

    /** The phone's contacts, as the device's contacts provider answers the picker's query. */
    public static final class PhoneContacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Answers every query with the same one row, whatever the uri or selection. Values go in
         * by position, so the picker's projection must have exactly two columns, name then number,
         * or addRow throws.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"Mbak Dewi", "0812-7777-8888"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void contactPicker_refusedPermissionClosesWithMessage_grantedReturnsPickedContact() throws Exception {
        ContactPickerActivity refused = Robolectric.buildActivity(ContactPickerActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(refused).getLastRequestedPermission();
        // A refusal must show the contacts message and close the picker.
        refused.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(refused.getString(R.string.msg_contacts_permission), ShadowToast.getTextOfLatestToast());
        assertTrue(refused.isFinishing());

        // The grant holds for every later activity. The provider is registered under the contacts
        // authority so the picker's query reaches PhoneContacts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        ProviderInfo info = new ProviderInfo();
        info.authority = ContactsContract.AUTHORITY;
        Robolectric.buildContentProvider(PhoneContacts.class).create(info);
        ContactPickerActivity picker = Robolectric.buildActivity(ContactPickerActivity.class).setup().get();
        RecyclerView rows = picker.findViewById(R.id.rv_contacts);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        // Tapping the one row must return its name as the result and close the picker.
        rows.getChildAt(0).performClick();
        assertTrue(picker.isFinishing());
        assertEquals("Mbak Dewi", shadowOf(picker).getResultIntent().getStringExtra("extra_contact_name"));
    }
}
