package app.tasks;

import android.app.Activity;

import com.velronix.app.data.local.AppDatabase;

/** Wipes the app's own database when the account is deleted (kind 3). */
public final class DataCleanupTask implements Runnable {
    public final int kind;
    public final Activity activity;
    public final AppDatabase database;

    public DataCleanupTask(int kind, Activity activity, AppDatabase database) {
        this.kind = kind;
        this.activity = activity;
        this.database = database;
    }

    @Override
    public void run() {
        // The same for every kind; Room rejects this call on the main thread.
        database.clearAllTables();
    }
}
