/*
 * WorkManager job that lists the direct children of the app cache directory and deletes each file
 * whose name starts with diagnostic_, ends with .txt and whose last-modified time is more than
 * seven days old. Any exception thrown during the scan is logged and turns the run into a failure
 * result rather than a retry.
 */
package com.velronix.app.service;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker.Result;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.io.File;
import java.util.concurrent.TimeUnit;

/** Deletes saved diagnostic files from the cache directory once they are older than a week. */
public class DiagnosticCleanupWorker extends Worker {

    private static final String SAVED_PREFIX = "diagnostic_";
    private static final String SAVED_SUFFIX = ".txt";
    /**
     * Seven days in milliseconds, 604,800,000.
     */
    public static final long MAX_AGE_MILLIS = TimeUnit.DAYS.toMillis(7);

    public DiagnosticCleanupWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public final Result doWork() {
        try {
            Context context = getApplicationContext();
            File cacheDir = context.getCacheDir();
            File[] files = cacheDir.listFiles();
            if (files != null) {
                // One timestamp serves the whole loop, so every file is measured against the same
                // moment; a file exactly 604,800,000 ms old is kept because the comparison is
                // strict.
                long now = System.currentTimeMillis();
                for (File file : files) {
                    String name = file.getName();
                    if (name.startsWith(SAVED_PREFIX)
                            && name.endsWith(SAVED_SUFFIX)
                            && now - file.lastModified() > MAX_AGE_MILLIS) {
                        file.delete();
                    }
                }
            }
            return Result.success();
        } catch (Exception e) {
            Log.e("DiagnosticCleanupWorker", "diagnostic cleanup failed", e);
            return Result.failure();
        }
    }
}
