/*
 * Static wrappers, each around a single Android platform call. They set a Configuration's colour
 * mode, create and look up a notification channel under one fixed id, read a sticky broadcast with
 * the non-exported receiver flag, and turn on unbuffered I/O detection in a StrictMode thread
 * policy. Each of these APIs needs Android 8.0 or later, and the receiver flag needs Android 13,
 * so callers must check the SDK level first.
 */
package query.expr;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.StrictMode;

public abstract class FcmNotificationHelper {
    public static void applyColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }

    public static NotificationChannel createFallbackChannel(String name) {
        // The channel id must match the one read in getFallbackChannel.
        return new NotificationChannel("fcm_fallback_notification_channel", name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel getFallbackChannel(NotificationManager notificationManager) {
        // Returns null when no channel with that id has been created yet.
        return notificationManager.getNotificationChannel("fcm_fallback_notification_channel");
    }

    // Registers no receiver; returns the current sticky intent for the filter.
    public static Intent registerNonExportedReceiver(Context context, IntentFilter intentFilter) {
        // Yields null when no sticky broadcast matches the filter.
        return context.registerReceiver(null, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void setDetectUnbufferedIo(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }
}
