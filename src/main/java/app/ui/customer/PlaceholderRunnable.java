/*
 * Runnable whose behaviour is picked by action: 0 returns at once, and every other value reads the
 * static field a of AlarmManagerSchedulerBroadcastReceiver into a local and returns.
 */
package app.ui.customer;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class PlaceholderRunnable implements Runnable {
    public final int action;

    public PlaceholderRunnable(int action) {
        this.action = action;
    }

    @Override
    public final void run() {
        // Hanya membaca field statis; tidak ada pekerjaan lain.
        switch (this.action) {
            case 0:
                {
                    return;
                }
            default:
                {
                    int schedulerValue = AlarmManagerSchedulerBroadcastReceiver.a;
                    return;
                }
        }
    }
}
