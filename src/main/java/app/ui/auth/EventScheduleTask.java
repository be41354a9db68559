package app.ui.auth;

import android.view.View;
import android.widget.TextView;

import app.callbacks.ResultCallback;
import app.util.AppUtils;
import app.work.AccountHelper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseUser;
import com.velronix.app.ui.auth.ChangePasswordActivity;
import com.velronix.app.ui.auth.RegisterActivity;

/**
 * The step after an account call, by kind: 0 sets the new password once the current one was
 * confirmed; 1 keeps the new store's name and city once the account was created and opens the
 * dashboard. Kind 5 joins two token tasks and kind 7 is a scheduled transport event, both for
 * library code merged into the project.
 */
public final class EventScheduleTask implements OnCompleteListener<Object>, SuccessContinuation<Void, Object>, Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public EventScheduleTask(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task<Object> task) {
        if (kind == 0) {
            ChangePasswordActivity activity = (ChangePasswordActivity) first;
            // This task is the check of the current password; only after it succeeds is the new
            // one set.
            if (task.isSuccessful()) {
                ((FirebaseUser) second).updatePassword((String) third).addOnCompleteListener((OnCompleteListener) new ResultCallback(activity, 1));
            } else if (activity.binding != null) {
                // Re-enabled so the user can try again.
                activity.binding.submitButton.setEnabled(true);
                activity.binding.errorText.setText(AppUtils.getErrorMessage(task.getException()));
                activity.binding.errorText.setVisibility(View.VISIBLE);
            }
            return;
        }
        // Every kind but 0 arrives here as the sign-up result; first must then be a
        // RegisterActivity.
        RegisterActivity activity = (RegisterActivity) first;
        // Re-enabled on both outcomes.
        activity.binding.registerButton.setEnabled(true);
        if (task.isSuccessful()) {
            AccountHelper.prefs(activity).edit().putString("storeName", (String) second).apply();
            // third must not be null; an empty city is not stored, so an earlier storeCity stays.
            if (!((String) third).isEmpty()) {
                AccountHelper.prefs(activity).edit().putString("storeCity", (String) third).apply();
            }
            // ResultConsumer kind 0 opens the dashboard.
            new ResultConsumer(activity, 0).accept(null);
        } else {
            TextView errorText = activity.binding.errorText;
            errorText.setText(AppUtils.getErrorMessage(task.getException()));
            errorText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Task<Object> then(Void ignored) {
        // Called once both tasks are done; getResult throws if either failed. Results keep their
        // order: first's, then third's.
        return Tasks.forResult(new Object[]{((Task<?>) first).getResult(), ((Task<?>) third).getResult()});
    }

    @Override
    public void run() {
    }
}
