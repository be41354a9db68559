package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.work.Constraints;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.velronix.app.service.SyncWorker;

/**
 * The plan and the free-plan limit. The plan is kept in the "plan" preferences: premiumUntil is
 * the end of a paid plan in epoch milliseconds, 0 for a plan with no end date, and absent on the
 * free plan.
 */
public final class OrderUtils {
    private OrderUtils() {
    }

    public static boolean isPremium(Context context) {
        SharedPreferences plan = context.getSharedPreferences("plan", Context.MODE_PRIVATE);
        // The key is checked first: getLong's default of 0 would otherwise read the free plan as a
        // plan with no end.
        if (!plan.contains("premiumUntil")) return false;
        long until = plan.getLong("premiumUntil", 0L);
        // The paid plan lasts while now is before the stored time. At that exact millisecond it
        // has ended.
        return until == 0L || until > System.currentTimeMillis();
    }

    public static void showMessage(Activity activity, int messageRes) {
        Toast.makeText(activity, messageRes, Toast.LENGTH_LONG).show();
    }

    /** Starts one sync now, under the given constraints or none. */
    public static void scheduleSync(Context context, Constraints constraints) {
        OneTimeWorkRequest.Builder request = new OneTimeWorkRequest.Builder(SyncWorker.class);
        // A null leaves the request without constraints, so it may run with no network.
        if (constraints != null) request.setConstraints(constraints);
        // Each call enqueues a new request. Repeated calls are not merged.
        WorkManager.getInstance(context).enqueue(request.build());
    }
}
