/*
 * Handles the two buttons of the add-reminder screen. Mode 0 opens the date picker that starts the
 * date-then-time selection into the activity's selectedTime. Any other mode validates the form and
 * queues a new Reminder. The save path reads the type dropdown and the title field, and looks
 * linked ids up in the orderOptions and customerOptions maps that ReminderDataConsumer fills.
 * Every check runs before deciding, so all failing fields show their errors together.
 */
package app.reminder.ui;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import app.background.BackgroundTask;
import app.tasks.ContactsLoadTask;
import app.repository.AppRepository;
import app.text.TextBuilder;
import app.util.AppUtils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velronix.app.R;
import com.velronix.app.data.model.ReminderType;
import com.velronix.app.data.local.AppDatabase;
import com.velronix.app.data.model.Reminder;
import com.velronix.app.ui.reminder.AddReminderActivity;

import java.util.Calendar;
import java.util.UUID;

public final class AddReminderClickListener implements View.OnClickListener {
    public final int mode;
    public final AddReminderActivity activity;

    public AddReminderClickListener(AddReminderActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String title;
        String orderId;
        switch (this.mode) {
            case 0:
                AddReminderActivity host = this.activity;
                // The picker opens on the currently held date.
                new DatePickerDialog(host, new ReminderDateSetListener(host), host.selectedTime.get(Calendar.YEAR), host.selectedTime.get(Calendar.MONTH), host.selectedTime.get(Calendar.DAY_OF_MONTH)).show();
                break;
            default:
                AddReminderActivity activity = this.activity;
                String typeText = ((AutoCompleteTextView) activity.binding.titleText).getText().toString();
                // Type 3 is the fallback when the dropdown text matches no label. Otherwise the
                // first value from TextBuilder.values(3) whose ReminderType.label equals the text
                // wins.
                int type = 3;
                for (int value : TextBuilder.values(3)) {
                    if (ReminderType.label(value).equals(typeText)) {
                        type = value;
                        break;
                    }
                }
                TextInputEditText titleField = (TextInputEditText) activity.binding.panelLayout;
                if (titleField.getText() != null) {
                    title = titleField.getText().toString();
                } else {
                    title = "";
                }
                boolean valid = true;
                String customerId = null;
                if (type == 1) {
                    // The typed label is the map key. Text that is not one of the offered labels
                    // looks up null, and that null is reported as a required error below.
                    orderId = (String) activity.orderOptions.get(((AutoCompleteTextView) activity.binding.subtitleText).getText().toString());
                } else {
                    orderId = null;
                }
                if (type == 2) {
                    customerId = (String) activity.customerOptions.get(((AutoCompleteTextView) activity.binding.footerText).getText().toString());
                }
                ((TextInputLayout) activity.binding.statusTabs).setError(null);
                ((TextInputLayout) activity.binding.toggleGroup).setError(null);
                ((TextInputLayout) activity.binding.caption).setError(null);
                // Errors from an earlier attempt were cleared just above, so only current failures
                // show. A title of only spaces counts as empty.
                if (title.trim().isEmpty()) {
                    ((TextInputLayout) activity.binding.statusTabs).setError(activity.getString(R.string.error_required));
                    valid = false;
                }

                if (type == 1 && orderId == null) {
                    ((TextInputLayout) activity.binding.toggleGroup).setError(activity.getString(R.string.error_required));
                    valid = false;
                }
                if (type == 2 && customerId == null) {
                    ((TextInputLayout) activity.binding.caption).setError(activity.getString(R.string.error_required));
                    valid = false;
                }
                Calendar calendar = activity.selectedTime;
                // The time must be strictly after now; a time equal to the current millisecond is
                // also rejected.
                if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
                    Toast.makeText(activity, R.string.error_time_past, Toast.LENGTH_SHORT).show();
                    valid = false;
                }
                if (valid) {
                    AppRepository repository = AppRepository.getInstance(activity);
                    Reminder reminder = new Reminder();
                    // Each press that passes validation gets a fresh random UUID string as its id.
                    reminder.id = UUID.randomUUID().toString();
                    reminder.userId = AppUtils.getUserId();
                    reminder.type = type;
                    // The title is stored trimmed, matching the trimmed check above. Links that
                    // don't apply to the chosen type stay null.
                    reminder.title = title.trim();
                    reminder.linkedOrderId = orderId;
                    reminder.linkedCustomerId = customerId;
                    reminder.triggerAt = calendar.getTimeInMillis();
                    reminder.isDone = false;
                    ContactsLoadTask onSaved = new ContactsLoadTask(activity, 10);
                    // The save is handed to AppDatabase.executor as BackgroundTask code 22,
                    // together with the repository, the reminder and a ContactsLoadTask for this
                    // activity.
                    AppDatabase.executor.execute(new BackgroundTask(repository, reminder, onSaved, 22));
                }
                break;
        }
    }
}
