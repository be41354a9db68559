package app.ui.auth;

import android.widget.Toast;

import app.authflow.PhoneCredential;
import app.authflow.ResendToken;
import app.authflow.VerificationCallbacks;
import app.support.EvalResult;
import app.util.AppUtils;

import com.velronix.app.ui.auth.OtpActivity;

/**
 * Callbacks for resending from the code screen; they only refresh the verification id.
 */
public final class OtpCallbacks extends VerificationCallbacks {
    public final OtpActivity activity;

    public OtpCallbacks(OtpActivity otpActivity) {
        this.activity = otpActivity;
    }

    @Override
    public final void onCodeSent(String str, ResendToken token) {
        OtpActivity otpActivity = this.activity;
        // A resend replaces the id, so codes from the older send stop matching.
        otpActivity.verificationId = str;
        Toast.makeText(otpActivity, 2131821042, 0).show();
    }

    @Override
    public final void onVerificationCompleted(PhoneCredential credential) {}

    @Override
    public final void onVerificationFailed(EvalResult exception) {
        int messageRes = AppUtils.getErrorMessage(exception);
        Toast.makeText(this.activity, messageRes, 0).show();
    }
}
