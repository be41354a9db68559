package app.tasks;

import android.app.Activity;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.auth.ResultConsumer;
import app.ui.customer.ContactItem;
import app.ui.customer.CustomerListAdapter;
import app.ui.settings.SettingsFragment;

import com.velronix.app.R;
import com.google.android.gms.tasks.Task;
import com.google.firebase.functions.HttpsCallableResult;
import com.velronix.app.ui.customer.ContactPickerActivity;
import com.velronix.app.ui.subscription.PaymentSuccessActivity;

import java.util.ArrayList;
import java.util.Map;

/**
 * What follows a background step, by kind: 6 reads the phone's contacts for the picker (on the
 * database executor) and lists them; 7 to 10 close a form that was saved; 11 reports a failed
 * export; 12 shows whether the payment was made.
 */
public final class ContactsLoadTask implements Runnable {
    public final Object target;
    public final int kind;
    public final Object value;

    public ContactsLoadTask(Object target, int kind) {
        this(target, kind, null);
    }

    public ContactsLoadTask(Object target, int kind, Object value) {
        this.target = target;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 6: {
                ContactPickerActivity activity = (ContactPickerActivity) target;
                ArrayList<ContactItem> contacts = new ArrayList<>();
                // Sorted by display name; a contact with several numbers gives one item per
                // number.
                try (Cursor cursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                        null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)) {
                    // query may return null; the loop then adds nothing and the empty text is
                    // shown.
                    while (cursor != null && cursor.moveToNext()) {
                        // Indexes follow the projection: 0 is the name, 1 the number; either may
                        // be null.
                        contacts.add(new ContactItem(cursor.getString(0), cursor.getString(1)));
                    }
                }
                // The cursor is read on the executor; views are touched only on the UI thread.
                activity.runOnUiThread(() -> {
                    // The screen may have closed while the contacts were read.
                    if (activity.binding == null) return;
                    ((RecyclerView) activity.binding.contactList).setAdapter(new CustomerListAdapter(contacts, new ResultConsumer(activity, 2), 0));
                    activity.binding.emptyText.setVisibility(contacts.isEmpty() ? View.VISIBLE : View.GONE);
                });
                return;
            }
            case 12: {
                PaymentSuccessActivity activity = (PaymentSuccessActivity) target;
                // Nothing is shown once the screen's views are gone.
                if (activity.binding == null) return;
                Task<HttpsCallableResult> task = (Task<HttpsCallableResult>) value;
                // getResult is reached only for a successful task; paid is true only for a Boolean
                // true under "paid", so a missing key counts as unpaid.
                boolean paid = task.isSuccessful() && Boolean.TRUE.equals(((Map<?, ?>) task.getResult().getData()).get("paid"));
                ((ProgressBar) activity.binding.progressBar).setVisibility(View.GONE);
                ((TextView) activity.binding.messageText).setText(!task.isSuccessful() ? R.string.payment_check_failed
                        : paid ? R.string.payment_paid : R.string.payment_not_paid);
                return;
            }
            case 11: {
                SettingsFragment fragment = (SettingsFragment) target;
                // requireContext throws on a detached fragment, so the message is skipped then.
                if (fragment.isAdded()) {
                    Toast.makeText(fragment.requireContext(), R.string.msg_export_failed, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            // Kinds 7 to 10 and any other kind: target must be an Activity.
            default: {
                Activity activity = (Activity) target;
                Toast.makeText(activity, R.string.msg_saved, Toast.LENGTH_SHORT).show();
                activity.finish();
            }
        }
    }
}
