/*
 * Feeds the reminder list screen. Mode 0 receives the loaded reminder list and shows it. Any other
 * mode receives a tapped ReminderEvent and opens its detail screen with the reminder id under
 * extra_reminder_id.
 */
package app.reminder.ui;

import android.content.Intent;
import android.view.View;

import app.reminders.ReminderEvent;

import com.velronix.app.ui.reminder.ReminderActivity;
import com.velronix.app.ui.reminder.ReminderDetailActivity;

import java.util.List;
import java.util.function.Consumer;

public final class ReminderListConsumer implements Consumer {
    public final int mode;
    public final ReminderActivity activity;

    public ReminderListConsumer(ReminderActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void accept(Object result) {
        ReminderActivity activity;
        switch (this.mode) {
            case 0:
                List list = (List) result;

                activity = this.activity;

                if (activity.binding == null) return;

                // The whole payload is replaced and every row is redrawn, since no per-item change
                // is computed.
                activity.adapter.payload = list;
                activity.adapter.notifyDataSetChanged();

                // The empty message and the list take opposite visibilities, so exactly one of
                // them is visible.
                boolean isEmpty = list.isEmpty();
                activity.binding.emptyText
                        .setVisibility(isEmpty ? View.VISIBLE : View.GONE);

                activity.binding.rvReminder.setVisibility((!list.isEmpty()) ? View.VISIBLE : View.GONE);
                break;
            default:
                // Unlike mode 0, this path does not check the binding before starting the
                // activity.
                ReminderEvent event = (ReminderEvent) result;
                activity = this.activity;

                Intent intent = new Intent(activity, ReminderDetailActivity.class);
                intent.putExtra("extra_reminder_id", event.reminder.id);
                activity.startActivity(intent);
                break;
        }
    }
}
