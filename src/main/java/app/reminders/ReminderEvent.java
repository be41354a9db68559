package app.reminders;

import com.velronix.app.data.model.Reminder;

/**
 * Title and detail text of one reminder, with its category.
 */
public final class ReminderEvent {
    public String title;
    public String detail;
    public Reminder category;
}
