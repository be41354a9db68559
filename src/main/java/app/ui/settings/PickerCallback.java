package app.ui.settings;

import app.orders.TypeCode;
import app.services.UriWriteTask;
import app.ui.auth.ResultConsumer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.activity.result.b_2;
import androidx.lifecycle.C_2;

import com.velronix.app.data.local.AppDatabase;

/**
 * Receives two results for SettingsFragment: a TypeCode status in g and a picked Uri in i.
 */
public final class PickerCallback
implements b_2,
C_2 {
    public final SettingsFragment fragment;

    public PickerCallback(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public void g(Object object) {
        TypeCode typeCode = (TypeCode)object;
        SettingsFragment settingsFragment = this.fragment;
        // A null result does nothing.
        if (typeCode != null) {
            // Toasts show only while the fragment's binding exists; codes other than 3 and 4 show
            // nothing.
            if (settingsFragment.binding != null) {
                if (typeCode.code == 3) {
                    Toast.makeText((Context)settingsFragment.N(), (int)2131821057, (int)0).show();
                } else if (typeCode.code == 4) {
                    Toast.makeText((Context)settingsFragment.N(), (int)2131821058, (int)0).show();
                }
            }
        } else {
            settingsFragment.getClass();
        }
    }

    @Override
    public void i(Object result) {
        Context context;
        SettingsFragment settingsFragment;
        Uri uri = (Uri)result;
        SettingsFragment settingsFragment2 = this.fragment;
        // A null Uri means nothing was picked, so nothing is written.
        if (uri == null) {
            settingsFragment2.getClass();
        } else {
            settingsFragment = this.fragment;
            context = settingsFragment2.N();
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
