package app.ui.auth;

import app.core.ResultCallback;

import android.content.Intent;

import app.authflow.PhoneCredential;
import app.authflow.ResendToken;
import app.authflow.VerificationCallbacks;
import app.support.EvalResult;
import app.util.AppUtils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.velronix.app.ui.auth.OtpActivity;

/**
 * Callbacks for the first send; they use the fragment only while it is still added.
 */
public final class PhoneVerificationCallbacks extends VerificationCallbacks {
    public final PhoneLoginFragment owner;
    public final String phone;

    public PhoneVerificationCallbacks(PhoneLoginFragment phoneLoginFragment, String str) {
        this.owner = phoneLoginFragment;
        this.phone = str;
    }

    @Override
    public final void onCodeSent(String str, ResendToken token) {
        PhoneLoginFragment phoneLoginFragment = this.owner;
        // The fragment may be gone by the time the code arrives; its binding would be null then.
        if (phoneLoginFragment.t()) {
            ((MaterialButton) phoneLoginFragment.binding.btnSendCode).setEnabled(true);
            Intent intent = new Intent(phoneLoginFragment.N(), OtpActivity.class);
            String str2 = this.phone;
            intent.putExtra("extra_phone", str2);
            // The OTP screen needs both extras to verify and to resend.
            intent.putExtra("extra_verification_id", str);
            phoneLoginFragment.R(intent);
        }
    }

    @Override
    public final void onVerificationCompleted(PhoneCredential credential) {
        // Instant verification signs in at once, with no OTP screen.
        AppUtils.getAuth().b(credential).addOnCompleteListener(new ResultCallback(this, 7));
    }

    @Override
    public final void onVerificationFailed(EvalResult exception) {
        PhoneLoginFragment phoneLoginFragment = this.owner;
        // Failures after the fragment is gone are dropped.
        if (phoneLoginFragment.t()) {
            ((MaterialButton) phoneLoginFragment.binding.btnSendCode).setEnabled(true);
            ((TextInputLayout) phoneLoginFragment.binding.tilPhone).setError(phoneLoginFragment.p(AppUtils.getErrorMessage(exception)));
        }
    }
}
