package app.ui.referral;

import com.velronix.app.ui.referral.ReferralActivity;

/** After a referrer's code was accepted: the screen loads its figures again. */
public final class RunnableTask implements Runnable {
    /**
     * Held strongly until run, so a waiting task keeps the activity reachable.
     */
    public final ReferralActivity activity;
    public final int kind;

    public RunnableTask(ReferralActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.loadReferralCode();
    }
}
