package app.ui.auth;

import com.google.android.gms.tasks.OnCompleteListener;

import app.callbacks.ResultCallback;

import android.text.Editable;
import android.view.View;

import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import app.util.AppUtils;

import com.velronix.app.ui.auth.OtpActivity;

/**
 * Index 0 verifies the entered code; any other index resends it.
 */
public final class OtpButtonClickListener implements View.OnClickListener {
    public final int index;
    public final OtpActivity activity;

    public OtpButtonClickListener(OtpActivity otpActivity, int index) {
        this.index = index;
        this.activity = otpActivity;
    }

    @Override
    public final void onClick(View view) {
        String otp;
        switch (this.index) {
            case 0:
                OtpActivity otpActivity = this.activity;
                Editable otpText = otpActivity.binding.etOtp.getText();
                if (otpText != null) {
                    otp = otpActivity.binding.etOtp.getText().toString();
                } else {
                    otp = "";
                }
                // Exactly six characters are required, and a code sent earlier must have supplied
                // a verification id.
                if (otp.length() != 6 || otpActivity.verificationId == null) {
                    otpActivity.binding.tvError.setVisibility(View.VISIBLE);
                    return;
                }
                otpActivity.binding.verifyButton.setEnabled(false);
                // The credential pairs the stored verification id with the typed code.
                PhoneAuthCredential credential = PhoneAuthProvider.getCredential(otpActivity.verificationId, otp);
                AppUtils.getAuth().signInWithCredential(credential).addOnCompleteListener((OnCompleteListener) new ResultCallback(otpActivity, 6));
                return;
            default:
                OtpActivity resendActivity = this.activity;
                String phone = resendActivity.phone;
                // With no phone number, resend quietly does nothing.
                if (phone != null) {
                    AppUtils.sendVerificationCode(resendActivity, phone, new OtpCallbacks(resendActivity));
                    return;
                }
                return;
        }
    }
}
