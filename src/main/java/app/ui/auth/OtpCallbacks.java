package app.ui.auth;

import android.widget.Toast;

import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.FirebaseException;
import app.util.AppUtils;

import com.velronix.app.R;
import com.velronix.app.ui.auth.OtpActivity;

/**
 * Callbacks for resending from the code screen; they only refresh the verification id.
 */
public final class OtpCallbacks extends PhoneAuthProvider.OnVerificationStateChangedCallbacks {
    public final OtpActivity activity;

    public OtpCallbacks(OtpActivity otpActivity) {
        this.activity = otpActivity;
    }

    @Override
    public final void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
        OtpActivity otpActivity = this.activity;
        // A resend replaces the id, so codes from the older send stop matching.
        otpActivity.verificationId = verificationId;
        Toast.makeText(otpActivity, R.string.msg_code_resent, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onVerificationCompleted(PhoneAuthCredential credential) {}

    @Override
    public final void onVerificationFailed(FirebaseException exception) {
        int messageRes = AppUtils.getErrorMessage(exception);
        Toast.makeText(this.activity, messageRes, Toast.LENGTH_SHORT).show();
    }
}
