package alarm;

import android.Manifest;
import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.velronix.app.R;
import com.velronix.app.data.model.OrderStatus;
import com.velronix.app.data.model.Reminder;
import com.velronix.app.data.model.ReminderType;
import com.velronix.app.receiver.ReminderAlarmReceiver;
import com.velronix.app.ui.reminder.ReminderDetailActivity;

/**
 * A reminder's alarm and its notification. The alarm's PendingIntent (request code the id's hash,
 * extra_reminder_id) is the one that done and delete cancel.
 */
public final class ReminderAlarmHelper {
    private ReminderAlarmHelper() {
    }

    /**
     * Null passes through as null. Any other text must match an OrderStatus constant exactly, or
     * valueOf throws IllegalArgumentException.
     */
    public static OrderStatus parseStatus(String name) {
        return name == null ? null : OrderStatus.valueOf(name);
    }

    public static void schedule(Context context, Reminder reminder) {
        AlarmManager alarmManager = context.getSystemService(AlarmManager.class);
        if (alarmManager == null) return;
        Intent intent = new Intent(context, ReminderAlarmReceiver.class);
        intent.putExtra("extra_reminder_id", reminder.id);
        // Extras are not part of PendingIntent identity, so ids with equal hash codes share one
        // PendingIntent and the later schedule replaces the earlier alarm. reminder.id must not be
        // null here.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, reminder.id.hashCode(), intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // Fires even in Doze, but the system may deliver it later than triggerAt.
        alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, reminder.triggerAt, pendingIntent);
    }

    public static void showNotification(Context context, Reminder reminder) {
        // Below API 33 no runtime grant is needed. On 33 and up without it, nothing is shown and
        // no channel is created.
        if (Build.VERSION.SDK_INT >= 33
                && ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            // Created once. An existing channel keeps its importance, so changing IMPORTANCE_HIGH
            // here has no effect on it.
            if (manager != null && manager.getNotificationChannel("reminders") == null) {
                manager.createNotificationChannel(new NotificationChannel("reminders",
                        context.getString(R.string.channelReminders), NotificationManager.IMPORTANCE_HIGH));
            }
        }
        Intent intent = new Intent(context, ReminderDetailActivity.class);
        intent.putExtra("extra_reminder_id", reminder.id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, reminder.id.hashCode(), intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "reminders")
                .setSmallIcon(R.drawable.app_logo)
                .setContentTitle(ReminderType.icon(reminder.type) + " " + ReminderType.label(reminder.type))
                .setContentText(reminder.title)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // Uses the same hash as the request codes, so a repeat for one reminder replaces its
        // earlier notification.
        NotificationManagerCompat.from(context).notify(reminder.id.hashCode(), builder.build());
    }
}
