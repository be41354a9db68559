/*
 * Handles the two action buttons of the reminder detail screen. Both do nothing until the activity
 * holds a loaded reminder, and both queue a BackgroundTask on AppDatabase.executor with a
 * ReminderDetailTask callback. Mode 0 uses code 20 and a callback that calls bindReminder. Any
 * other mode uses code 21 and a callback that shows the deleted message and closes the screen.
 */
package app.reminder.ui;

import android.view.View;

import app.background.BackgroundTask;
import app.repository.AppRepository;

import com.velronix.app.data.local.AppDatabase;
import com.velronix.app.data.model.Reminder;
import com.velronix.app.ui.reminder.ReminderDetailActivity;

public final class ReminderDetailClickListener implements View.OnClickListener {
    public final int mode;
    public final ReminderDetailActivity activity;

    public ReminderDetailClickListener(ReminderDetailActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ReminderDetailActivity activity;
        AppRepository repository;
        ReminderDetailTask task;
        switch (this.mode) {
            case 0:
                activity = this.activity;
                Reminder reminder = activity.reminder;
                if (reminder == null) {
                    return;
                }

                // The flag is changed on the activity's own object before the save is queued, so
                // the later bindReminder call sees it set.
                reminder.isDone = true;

                repository = AppRepository.getInstance(activity);
                Reminder reminderToSave = activity.reminder;

                task = new ReminderDetailTask(activity, 0);

                AppDatabase.executor.execute(new BackgroundTask(repository,
                        reminderToSave,
                        task,
                        20));
                break;
            default:
                activity = this.activity;
                if (activity.reminder == null) return;

                repository = AppRepository.getInstance(activity);
                Reminder reminder1 = activity.reminder;

                task = new ReminderDetailTask(activity, 1);

                AppDatabase.executor.execute(new BackgroundTask(repository,
                        reminder1,
                        task,
                        21));
                break;
        }
    }
}
