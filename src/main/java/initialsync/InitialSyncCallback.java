package initialsync;

import android.app.ProgressDialog;

import androidx.fragment.app.FragmentManager;

import com.velronix.app.R;
import com.velronix.app.ui.dashboard.DashboardActivity;
import com.velronix.app.ui.dashboard.DashboardFragment;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The first-login sync's UI side on the dashboard: the (activity, holder) form shows a progress
 * dialog and keeps it in the holder; the (holder, activity) form closes it and reloads the
 * dashboard's content with the pulled data.
 */
public final class InitialSyncCallback implements Runnable {
    private final DashboardActivity activity;
    private final AtomicReference<Object> holder;
    private final boolean starting;

    public InitialSyncCallback(DashboardActivity activity, AtomicReference<Object> holder) {
        this.activity = activity;
        this.holder = holder;
        this.starting = true;
    }

    public InitialSyncCallback(AtomicReference<Object> holder, DashboardActivity activity) {
        this.activity = activity;
        this.holder = holder;
        this.starting = false;
    }

    @Override
    public void run() {
        if (starting) {
            // No dialog is shown on a finishing activity, so the holder stays empty and the
            // closing run has nothing to dismiss.
            if (!activity.isFinishing()) {
                holder.set(ProgressDialog.show(activity, null, activity.getString(R.string.initial_sync_message), true, false));
            }
            return;
        }
        // getAndSet(null) means a dialog is dismissed at most once, even if this runs twice.
        Object dialog = holder.getAndSet(null);
        if (dialog != null) ((ProgressDialog) dialog).dismiss();
        FragmentManager fragments = activity.getSupportFragmentManager();
        // Committing after the state is saved would throw an IllegalStateException, so the reload
        // is skipped.
        if (!activity.isFinishing() && !fragments.isStateSaved()) {
            fragments.beginTransaction().replace(activity.binding.contentFrame.getId(), new DashboardFragment()).commit();
        }
    }
}
