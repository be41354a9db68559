package com.velronix.app.data.local;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.velronix.app.data.model.Customer;
import com.velronix.app.data.model.Order;
import com.velronix.app.data.model.Reminder;
import com.velronix.app.data.model.Template;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The app's Room database, one per process; its work runs on executor. */
@Database(entities = {Customer.class, Order.class, Reminder.class, Template.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    // One thread, so database work queued here runs one task at a time, in the order it was
    // submitted.
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private static volatile AppDatabase instance;

    public static AppDatabase getInstance(Context context) {
        // Double-checked locking. volatile makes the built instance visible to other threads.
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    // The application context, so the database never holds on to an activity.
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "velronix.db").build();
                }
            }
        }
        return instance;
    }

    public abstract CustomerDao customerDao();

    public abstract OrderDao orderDao();

    public abstract ReminderDao reminderDao();

    public abstract TemplateDao templateDao();
}
