package com.velronix.app;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

/**
 * The application: it gives WorkManager its configuration, so WorkManager starts on first use
 * (the dashboard's sync, the settings' manual sync) without the library's manifest start-up entry.
 */
public class VelronixApp extends Application implements Configuration.Provider {
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        // Default settings. WorkManager builds itself from these on its first getInstance.
        return new Configuration.Builder().build();
    }
}
