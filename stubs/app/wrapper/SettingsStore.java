// Stand-in for Play services sign-in Storage: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package app.wrapper;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.locks.ReentrantLock;

public class SettingsStore {
    private static SettingsStore instance;
    public final ReentrantLock lock = new ReentrantLock();
    public final SharedPreferences preferences;

    private SettingsStore(Context context) {
        preferences = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    public static synchronized SettingsStore getInstance(Context context) {
        if (instance == null) instance = new SettingsStore(context.getApplicationContext());
        return instance;
    }

    /**
     * Empty here; Play services' Storage reads the saved account from preferences.
     */
    public void loadSavedAccount() {
    }

    public void loadSavedOptions() {
    }
}
