package app.reminder.ui;

import android.app.TimePickerDialog;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import com.google.android.material.textfield.TextInputEditText;
import com.velronix.app.ui.reminder.AddReminderActivity;

import java.util.Calendar;

public final class ReminderTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final AddReminderActivity activity;

    public ReminderTimeSetListener(AddReminderActivity addReminderActivity) {
        this.activity = addReminderActivity;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        AddReminderActivity host = this.activity;
        Calendar calendar = host.selectedTime;
        // Fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and SECOND. Seconds are zeroed, but
        // milliseconds are left as they were.
        calendar.set(11, hourOfDay);
        calendar.set(12, minute);
        calendar.set(13, 0);
        ((TextInputEditText) host.binding.headerView).setText(DateFormat.format("d MMM yyyy, HH:mm", host.selectedTime));
    }
}
