package com.velronix.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.background.BackgroundTask;

import com.velronix.app.data.local.AppDatabase;

/** Fires when a reminder alarm is due and hands the reminder id to background work. */
public class ReminderAlarmReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A missing id means there is nothing to look up, so the broadcast is ignored without
        // starting any work.
        String reminderId = intent.getStringExtra("extra_reminder_id");
        if (reminderId == null) return;
        // The application context is passed on because the receiver's context is only valid during
        // onReceive.
        Context app = context.getApplicationContext();
        // goAsync() keeps the receiver alive while the task runs on the database executor.
        PendingResult result = goAsync();
        AppDatabase.executor.execute(
                new BackgroundTask(app, reminderId, result, 0));
    }

}
