package com.velronix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.auth.FirebaseAuth;
import com.velronix.app.service.FcmService;
import com.velronix.app.ui.referral.ReferralActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** J52 to J54: own code and link, copy and share, a referrer's code entered, counted and paid out as pending. */
@RunWith(RobolectricTestRunner.class)
public class ReferralTest {
    @After
    public void signOut() {
        // Signs out after each test so the next one doesn't start as the last user.
        FirebaseAuth.getInstance().signOut();
    }

    private static ReferralActivity open() {
        ReferralActivity screen = Robolectric.buildActivity(ReferralActivity.class).setup().get();
        // Lets posted UI work run so the code, link and stats are filled before they are read.
        ShadowLooper.idleMainLooper();
        return screen;
    }

    private static void enterCode(ReferralActivity screen, String code) {
        // This menu item opens the code entry dialog; the hint check confirms it is the referral
        // one.
        shadowOf(screen).clickMenuItem(R.id.action_input_phone);
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Kode referral", ((EditText) dialog.findViewById(R.id.et_input)).getHint().toString());
        ((EditText) dialog.findViewById(R.id.et_input)).setText(code);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void codeStaysTheSame_copiedAndShared_referrerCodeCounted_payoutPending() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("promotor@toko.test", "rahasia1");
        ReferralActivity owner = open();
        String code = ((TextView) owner.findViewById(R.id.tv_referral_code)).getText().toString();
        // The link is the fixed base followed by the account's own code.
        assertEquals("https://links.example/r/" + code, ((TextView) owner.findViewById(R.id.tv_referral_link)).getText().toString());
        owner.findViewById(R.id.btn_copy_code).performClick();
        assertEquals(code, owner.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        owner.findViewById(R.id.btn_share_link).performClick();
        Intent share = shadowOf(owner).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://links.example/r/" + code, share.getStringExtra(Intent.EXTRA_TEXT));
        // A fresh push token must leave the referral code unchanged, checked on a newly opened
        // screen.
        Robolectric.setupService(FcmService.class).onNewToken("token-baru");
        assertEquals(code, ((TextView) open().findViewById(R.id.tv_referral_code)).getText().toString());
        FirebaseAuth.getInstance().signOut();

        FirebaseAuth.getInstance().createUserWithEmailAndPassword("toko.baru@toko.test", "rahasia1");
        ReferralActivity referred = open();
        // A second account gets its own non-empty code, different from the promoter's.
        assertTrue(code.length() > 0 && !code.equals(((TextView) referred.findViewById(R.id.tv_referral_code)).getText().toString()));
        // An unknown code is refused with a toast and records nothing.
        enterCode(referred, "TIDAKADA");
        assertEquals("Kode referral tidak ditemukan", ShadowToast.getTextOfLatestToast());
        enterCode(referred, code);
        assertEquals(referred.getString(R.string.referral_copied), ShadowToast.getTextOfLatestToast());
        FirebaseAuth.getInstance().signOut();

        // Back on the promoter's account, the one valid entry shows as a count of 1 and a single
        // list row.
        FirebaseAuth.getInstance().signInWithEmailAndPassword("promotor@toko.test", "rahasia1");
        owner = open();
        assertEquals("1", ((TextView) owner.findViewById(R.id.stat_referrals).findViewById(R.id.tv_stat_value)).getText().toString());
        assertEquals(1, ((LinearLayout) owner.findViewById(R.id.ll_referral_list)).getChildCount());
        // Asking for a payout moves the status to the pending text.
        owner.findViewById(R.id.btn_request_payout).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(owner.getString(R.string.referral_claim_pending), ((TextView) owner.findViewById(R.id.tv_referral_status)).getText().toString());
    }
}
