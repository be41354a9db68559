package app.reminders;

import androidx.room.Embedded;

import com.velronix.app.data.model.Reminder;

/**
 * Title and detail text of one reminder, with its category.
 */
public final class ReminderEvent {
    public String title;
    public String detail;
    @Embedded(prefix = "r_")
    public Reminder category;
}
