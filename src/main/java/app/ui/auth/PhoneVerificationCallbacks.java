package app.ui.auth;

import com.google.android.gms.tasks.OnCompleteListener;

import app.callbacks.ResultCallback;

import android.content.Intent;

import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.FirebaseException;
import app.util.AppUtils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.velronix.app.ui.auth.OtpActivity;

/**
 * Callbacks for the first send; they use the fragment only while it is still added.
 */
public final class PhoneVerificationCallbacks extends PhoneAuthProvider.OnVerificationStateChangedCallbacks {
    public final PhoneLoginFragment owner;
    public final String phone;

    public PhoneVerificationCallbacks(PhoneLoginFragment phoneLoginFragment, String str) {
        this.owner = phoneLoginFragment;
        this.phone = str;
    }

    @Override
    public final void onCodeSent(String str, PhoneAuthProvider.ForceResendingToken token) {
        PhoneLoginFragment phoneLoginFragment = this.owner;
        // The fragment may be gone by the time the code arrives; its binding would be null then.
        if (phoneLoginFragment.isAdded()) {
            phoneLoginFragment.binding.btnSendCode.setEnabled(true);
            Intent intent = new Intent(phoneLoginFragment.requireContext(), OtpActivity.class);
            String str2 = this.phone;
            intent.putExtra("extra_phone", str2);
            // The OTP screen needs both extras to verify and to resend.
            intent.putExtra("extra_verification_id", str);
            phoneLoginFragment.startActivity(intent);
        }
    }

    @Override
    public final void onVerificationCompleted(PhoneAuthCredential credential) {
        // Instant verification signs in at once, with no OTP screen.
        AppUtils.getAuth().signInWithCredential(credential).addOnCompleteListener((OnCompleteListener) new ResultCallback(this, 7));
    }

    @Override
    public final void onVerificationFailed(FirebaseException exception) {
        PhoneLoginFragment phoneLoginFragment = this.owner;
        // Failures after the fragment is gone are dropped.
        if (phoneLoginFragment.isAdded()) {
            phoneLoginFragment.binding.btnSendCode.setEnabled(true);
            phoneLoginFragment.binding.tilPhone.setError(phoneLoginFragment.getString(AppUtils.getErrorMessage(exception)));
        }
    }
}
