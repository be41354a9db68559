/*
 * Process-wide holder for the app database, the application context and a Handler bound to the
 * main looper. Work done elsewhere can post results back to the UI thread through mainHandler.
 */
package app.repository;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velronix.app.data.local.AppDatabase;

public final class AppRepository {

    public static volatile AppRepository instance;

    public final AppDatabase database;
    public final Context appContext;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AppRepository(Context context) {
        // Holding the application context ties the singleton's lifetime to the app and not to the
        // caller's context.
        appContext = context.getApplicationContext();
        database = AppDatabase.getInstance(context);
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and later calls ignore their context argument.
     */
    public static AppRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (AppRepository.class) {
                if (instance == null) instance = new AppRepository(context);
            }
        }
        return instance;
    }
}
