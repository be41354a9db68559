package app.ui.referral;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.functions.FirebaseFunctions;
import com.velronix.app.R;
import com.velronix.app.ui.referral.ReferralActivity;

import java.util.HashMap;

/** 0 copies the code, 1 shares the link, 2 asks for a payout of the balance. */
public final class ReferralClickListener implements View.OnClickListener {
    public final ReferralActivity activity;
    public final int kind;

    public ReferralClickListener(ReferralActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
                // The copied text is the code held by the screen.
                clipboard.setPrimaryClip(ClipData.newPlainText("referral_code", activity.referralCode));
                Toast.makeText(activity, R.string.referral_copied, Toast.LENGTH_SHORT).show();
                return;
            case 1:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, activity.binding.linkText.getText().toString());
                // A null title leaves the chooser's title to the system.
                activity.startActivity(Intent.createChooser(share, null));
                return;
            default:
                // Disabled first so another tap cannot send a second payout request while this one
                // runs.
                activity.binding.actionButton.setEnabled(false);
                // Success reloads the promoter figures; failure passes the message through kind 15
                // to the screen's consumer kind 4.
                FirebaseFunctions.getInstance().getHttpsCallable("requestPayout").call(new HashMap<>())
                        .addOnSuccessListener(result -> activity.loadPromoterStats())
                        .addOnFailureListener(new CallableResultListener(new ReferralResultConsumer(activity, 4), 15));
        }
    }
}
