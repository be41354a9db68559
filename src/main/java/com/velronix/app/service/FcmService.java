/*
 * Turns incoming Firebase Cloud Messaging pushes into system notifications and stores the device
 * token on the user's Firestore document. onMessageReceived picks a title and body and returns
 * early when both are missing or notification permission is denied. Otherwise it creates the
 * updates channel on first use on API 26 and above, then posts a notification whose tap opens the
 * dashboard. onNewToken writes the token only when a non-empty user id is available, and the two
 * callbacks share no state.
 */
package com.velronix.app.service;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.firestore.SetOptions;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.velronix.app.R;
import com.velronix.app.ui.dashboard.DashboardActivity;

import java.util.Collections;

import app.sync.CursorHelper;
import app.util.AppUtils;
/**
 * Receives FCM pushes and displays them on the "updates" channel. Also registers the device's
 * token against the signed-in user.
 */
public class FcmService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage message) {
        // Title and body come from the notification payload when present, else from the data payload.
        RemoteMessage.Notification notification = message.getNotification();
        // When a notification block exists it supplies both fields even if its title or body is
        // null; the data map is read only when there is no notification block.
        String title = notification != null ? notification.getTitle() : message.getData().get("title");
        String body = notification != null ? notification.getBody() : message.getData().get("body");
        // A single missing field is tolerated: the builder later puts in the app name for a null
        // title and an empty string for a null body.
        if (title == null && body == null) return;

        // POST_NOTIFICATIONS is runtime-gated on Android 13+; without it, drop rather than crash.
        if (Build.VERSION.SDK_INT >= 33) {
            int granted = ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS);
            if (granted != PackageManager.PERMISSION_GRANTED) return;
        }

        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            // Checked first so the channel is created only once; later messages reuse the existing
            // channel as it is.
            if (manager != null && manager.getNotificationChannel("updates") == null) {
                NotificationChannel channel =
                        new NotificationChannel("updates", getString(R.string.channelUpdates), NotificationManager.IMPORTANCE_DEFAULT);
                channel.setDescription(getString(R.string.channelUpdatesDescription));
                manager.createNotificationChannel(channel);
            }
        }

        Intent intent = new Intent(this, DashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
        // PendingIntent, and the intent carries no extras, so all notifications open the dashboard
        // the same way.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(this, 0, intent,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "updates")
                .setSmallIcon(R.drawable.app_logo)
                .setContentTitle(title != null ? title : getString(R.string.app_name))
                .setContentText(body != null ? body : "")
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        // The id is the current time cast to int, keeping only its low 32 bits, so each message
        // usually gets its own notification instead of replacing the previous one.
        NotificationManagerCompat.from(this).notify((int) System.currentTimeMillis(), builder.build());
    }

    /** Stores the signed-in user's device token so pushes can target it. */
    @Override
    public final void onNewToken(String token) {
        String uid = AppUtils.getUserId();
        // An empty user id skips the Firestore write, so the token is not stored.
        if (uid.isEmpty()) return;
        // Merged into the user document, so its other fields stay.
        CursorHelper.getFirestore().collection("users").document(uid)
                .set(Collections.singletonMap("fcmToken", token), SetOptions.merge());
    }
}
