/*
 * Serves SettingsFragment as both an Observer of the manual sync's WorkInfo and the callback for
 * the create-document launcher. A finished sync becomes a short toast. A chosen Uri starts a
 * UriWriteTask on the database executor, which receives the fragment's startMillis and endMillis,
 * a main-looper Handler and a ResultConsumer bound to the fragment.
 */
package app.ui.settings;

import app.services.UriWriteTask;
import app.ui.auth.ResultConsumer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import com.velronix.app.R;
import com.velronix.app.data.local.AppDatabase;

/**
 * Receives two results for SettingsFragment: the manual sync's WorkInfo and a picked Uri.
 */
public final class PickerCallback
implements ActivityResultCallback,
Observer {
    public final SettingsFragment fragment;

    public PickerCallback(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public void onChanged(Object object) {
        WorkInfo workInfo = (WorkInfo)object;
        SettingsFragment settingsFragment = this.fragment;
        // A null WorkInfo is ignored.
        if (workInfo != null) {
            // Toasts show only while the fragment's binding exists; states other than SUCCEEDED
            // and FAILED show nothing.
            if (settingsFragment.binding != null) {
                if (workInfo.getState() == WorkInfo.State.SUCCEEDED) {
                    Toast.makeText(settingsFragment.requireContext(), R.string.msg_sync_done, Toast.LENGTH_SHORT).show();
                } else if (workInfo.getState() == WorkInfo.State.FAILED) {
                    Toast.makeText(settingsFragment.requireContext(), R.string.msg_sync_failed, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onActivityResult(Object result) {
        Uri uri = (Uri)result;
        // A null Uri, which the document picker returns when the user cancels, starts nothing.
        if (uri != null) {
            SettingsFragment settingsFragment = this.fragment;
            Context context = settingsFragment.requireContext();
            // The range is read when the result arrives, so it must already be set on the fragment
            // before the picker is launched.
            long start = settingsFragment.startMillis;
            long end = settingsFragment.endMillis;
            ResultConsumer resultConsumer = new ResultConsumer(settingsFragment, 6);
            Context appContext = context.getApplicationContext();
            Handler handler = new Handler(Looper.getMainLooper());
            AppDatabase.executor.execute(new UriWriteTask(appContext, start, end, uri, handler, resultConsumer));
        }
    }
}
