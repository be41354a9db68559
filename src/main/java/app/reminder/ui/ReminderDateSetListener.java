package app.reminder.ui;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;

import com.velronix.app.ui.reminder.AddReminderActivity;

import java.util.Calendar;

public final class ReminderDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final AddReminderActivity activity;

    public ReminderDateSetListener(AddReminderActivity addReminderActivity) {
        this.activity = addReminderActivity;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        AddReminderActivity host = this.activity;
        Calendar calendar = host.selectedTime;
        // Only the date changes. Hour and minute keep their previous values until the time picker
        // sets them.
        calendar.set(year, month, dayOfMonth);
        // Fields 11 and 12 are HOUR_OF_DAY and MINUTE. The picker opens on the held time in
        // 24-hour mode.
        new TimePickerDialog(host, new ReminderTimeSetListener(host), calendar.get(11), calendar.get(12), true).show();
    }
}
