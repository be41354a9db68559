/*
 * Last step of the date-then-time choice begun by AddReminderClickListener. It sets hour and
 * minute on the activity's selectedTime, which the save path later checks and stores. It then
 * shows the result in headerView as day, short month name, four-digit year and 24-hour time.
 */
package app.reminder.ui;

import android.app.TimePickerDialog;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import com.google.android.material.textfield.TextInputEditText;
import com.velronix.app.ui.reminder.AddReminderActivity;

import java.util.Calendar;

public final class ReminderTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final AddReminderActivity activity;

    public ReminderTimeSetListener(AddReminderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        AddReminderActivity host = this.activity;
        Calendar calendar = host.selectedTime;
        // Seconds are zeroed, but milliseconds are left as they were.
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        ((TextInputEditText) host.binding.headerView).setText(DateFormat.format("d MMM yyyy, HH:mm", host.selectedTime));
    }
}
