/*
 * Callback queued by ReminderDetailClickListener. Mode 0 calls bindReminder again, and any other
 * mode shows the deleted toast and finishes the activity.
 */
package app.reminder.ui;

import android.widget.Toast;

import com.velronix.app.R;
import com.velronix.app.ui.reminder.ReminderDetailActivity;

public final class ReminderDetailTask implements Runnable {
    public final int mode;
    public final ReminderDetailActivity activity;

    public ReminderDetailTask(ReminderDetailActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.activity.bindReminder();
                break;
            default:
                ReminderDetailActivity activity = this.activity;
                Toast.makeText(activity, R.string.msg_reminder_deleted, Toast.LENGTH_SHORT).show();
                activity.finish();
                break;
        }
    }
}
