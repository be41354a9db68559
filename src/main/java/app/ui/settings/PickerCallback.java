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
 * Receives two results for SettingsFragment: a TypeCode status in g and a picked Uri in i.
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
        WorkInfo typeCode = (WorkInfo)object;
        SettingsFragment settingsFragment = this.fragment;
        // A null result does nothing.
        if (typeCode != null) {
            // Toasts show only while the fragment's binding exists; codes other than 3 and 4 show
            // nothing.
            if (settingsFragment.binding != null) {
                if (typeCode.getState() == WorkInfo.State.SUCCEEDED) {
                    Toast.makeText(settingsFragment.requireContext(), R.string.msg_sync_done, 0).show();
                } else if (typeCode.getState() == WorkInfo.State.FAILED) {
                    Toast.makeText(settingsFragment.requireContext(), R.string.msg_sync_failed, 0).show();
                }
            }
        } else {
            settingsFragment.getClass();
        }
    }

    @Override
    public void onActivityResult(Object result) {
        Context context;
        SettingsFragment settingsFragment;
        Uri uri = (Uri)result;
        SettingsFragment settingsFragment2 = this.fragment;
        // A null Uri means nothing was picked, so nothing is written.
        if (uri == null) {
            settingsFragment2.getClass();
        } else {
            settingsFragment = this.fragment;
            context = settingsFragment2.requireContext();
            // The range last stored on the fragment is what gets written to the Uri.
            long l = settingsFragment.startMillis;
            long l2 = settingsFragment.endMillis;
            ResultConsumer resultConsumer = new ResultConsumer(settingsFragment, 6);
            // The task gets the application context; the handler is on the main looper, so
            // anything posted to it runs on the UI thread.
            Context context2 = context.getApplicationContext();
            Handler handler = new Handler(Looper.getMainLooper());
            AppDatabase.executor.execute(new UriWriteTask(context2, l, l2, uri, handler, resultConsumer));
        }
    }
}
