package app.reminders;

import androidx.room.Embedded;

import com.velronix.app.data.model.Reminder;

/**
 * One reminder with the name of its customer (title) and the label of its order (detail).
 */
public final class ReminderEvent {
    public String title;
    public String detail;
    @Embedded(prefix = "r_")
    public Reminder reminder;
}
