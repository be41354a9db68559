package app.ui.auth;

import com.google.android.gms.tasks.OnCompleteListener;

import app.callbacks.ResultCallback;

import android.content.Intent;

import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.FirebaseException;
import app.util.AppUtils;

import com.velronix.app.ui.auth.OtpActivity;

/**
 * Callbacks for the first send; they use the fragment only while it is still added.
 */
public final class PhoneVerificationCallbacks extends PhoneAuthProvider.OnVerificationStateChangedCallbacks {
    public final PhoneLoginFragment owner;
    public final String phone;

    public PhoneVerificationCallbacks(PhoneLoginFragment fragment, String phone) {
        this.owner = fragment;
        this.phone = phone;
    }

    @Override
    public final void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
        PhoneLoginFragment fragment = this.owner;
        // The fragment may be gone by the time the code arrives; its binding would be null then.
        if (fragment.isAdded()) {
            fragment.binding.btnSendCode.setEnabled(true);
            Intent intent = new Intent(fragment.requireContext(), OtpActivity.class);
            intent.putExtra("extra_phone", phone);
            // The OTP screen needs both extras to verify and to resend.
            intent.putExtra("extra_verification_id", verificationId);
            fragment.startActivity(intent);
        }
    }

    @Override
    public final void onVerificationCompleted(PhoneAuthCredential credential) {
        // Instant verification signs in at once, with no OTP screen.
        AppUtils.getAuth().signInWithCredential(credential).addOnCompleteListener((OnCompleteListener) new ResultCallback(this, 7));
    }

    @Override
    public final void onVerificationFailed(FirebaseException exception) {
        PhoneLoginFragment fragment = this.owner;
        // Failures after the fragment is gone are dropped.
        if (fragment.isAdded()) {
            fragment.binding.btnSendCode.setEnabled(true);
            fragment.binding.tilPhone.setError(fragment.getString(AppUtils.getErrorMessage(exception)));
        }
    }
}
