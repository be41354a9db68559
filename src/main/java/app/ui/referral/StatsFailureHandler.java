package app.ui.referral;

import android.util.Log;

import java.util.function.Consumer;

/** The promoter figures could not be had: the screen keeps what it shows. */
public final class StatsFailureHandler implements Consumer<Exception> {
    @Override
    public void accept(Exception e) {
        // Only logged. Nothing is shown to the user and no retry follows.
        Log.w("ReferralActivity", "getMyPromoterStats failed", e);
    }
}
