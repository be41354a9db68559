/*
 * Click handler for settings dialogs, built by SettingsFragment with a which code; the button
 * argument is ignored. One branch logs out to the login screen. The other hands work to the
 * database executor along with a Handler bound to the main looper.
 */
package app.ui.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.velronix.app.data.local.AppDatabase;
import com.velronix.app.ui.auth.LoginActivity;

import app.background.BackgroundTask;
import app.util.AppUtils;
/**
 * which picks the action: 0 clears the session and opens login, any other value runs a background
 * task on AppDatabase.executor.
 */
public final class DialogClickListener
implements DialogInterface.OnClickListener {
    public final int which;
    public final SettingsFragment fragment;

    public DialogClickListener(SettingsFragment fragment, int which) {
        this.which = which;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int button) {
        switch (this.which) {
            default: {
                SettingsFragment settingsFragment = this.fragment;
                // The application context is passed instead of the fragment's own, so the
                // background task does not depend on the fragment staying attached.
                Context context = settingsFragment.requireContext().getApplicationContext();
                Handler handler = new Handler(Looper.getMainLooper());
                AppDatabase.executor.execute(new BackgroundTask(settingsFragment, context, handler, 4));
                return;
            }
            case 0: 
        }
        SettingsFragment settingsFragment = this.fragment;
        // The session is cleared before the login activity is started.
        AppUtils.clearSession();
        Intent intent = new Intent(settingsFragment.requireContext(), LoginActivity.class);
        // Starts the login screen in a fresh task, clearing the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        settingsFragment.startActivity(intent);
    }
}
