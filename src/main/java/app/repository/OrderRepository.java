package app.repository;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velronix.app.data.local.AppDatabase;

import java.util.Calendar;

/** The orders' database and the main-thread handler that their results are posted to. */
public final class OrderRepository {
    /**
     * volatile so a thread reading it outside the lock sees a fully built instance.
     */
    public static volatile OrderRepository instance;
    public final AppDatabase database;
    public final Context context;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public OrderRepository(Context context) {
        // The application context is kept so no activity is held by this singleton.
        this.context = context.getApplicationContext();
        database = AppDatabase.getInstance(context);
    }

    /**
     * Only the first call's context builds the instance; later calls' contexts are ignored.
     */
    public static OrderRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (OrderRepository.class) {
                if (instance == null) instance = new OrderRepository(context);
            }
        }
        return instance;
    }

    /** Local midnight of today, in epoch milliseconds. */
    public static long startOfDay() {
        // Uses the device's default time zone, so "today" follows the phone's clock.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
