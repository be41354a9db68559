/*
 * Writes the picked date into the activity's shared selectedTime, then opens a time picker. That
 * picker's ReminderTimeSetListener completes the date-then-time selection.
 */
package app.reminder.ui;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;

import com.velronix.app.ui.reminder.AddReminderActivity;

import java.util.Calendar;

public final class ReminderDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final AddReminderActivity activity;

    public ReminderDateSetListener(AddReminderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        AddReminderActivity host = this.activity;
        Calendar calendar = host.selectedTime;
        // Only year, zero-based month and day change, so the hour and minute already held carry
        // into the time picker.
        calendar.set(year, month, dayOfMonth);
        // The picker opens on the held time in 24-hour mode.
        new TimePickerDialog(host, new ReminderTimeSetListener(host), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
    }
}
