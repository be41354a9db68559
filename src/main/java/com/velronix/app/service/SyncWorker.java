package com.velronix.app.service;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker.Result;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import syncwork.SyncWorkScheduler;

/**
 * Runs a sync from the last recorded sync time off the main thread via WorkManager, and retries
 * when it fails.
 */
public class SyncWorker extends Worker {

    public SyncWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public final Result doWork() {
        Context ctx = getApplicationContext();
        SharedPreferences prefs = ctx.getSharedPreferences("sync", Context.MODE_PRIVATE);
        // 0 is the default when no sync has been recorded, so the first run syncs from the epoch.
        long lastSyncAt = prefs.getLong("lastSyncAt", 0L);
        try {
            SyncWorkScheduler scheduler = new SyncWorkScheduler(ctx);
            // The mark is taken before the sync starts, so changes made while runSync is running
            // fall after it and are taken by the next sync.
            long syncStartedAt = System.currentTimeMillis();
            // If runSync throws, lastSyncAt is left unchanged, so the retry starts from the same
            // point again.
            scheduler.runSync(lastSyncAt);
            prefs.edit().putLong("lastSyncAt", syncStartedAt).apply();
            return Result.success();
        } catch (Exception e) {
            return Result.retry();
        }
    }
}
