package app.reminders;

import w4.Reminder;

/**
 * Title and detail text of one reminder, with its category.
 */
public final class ReminderEvent {
    public String title;
    public String detail;
    public Reminder category;
}
