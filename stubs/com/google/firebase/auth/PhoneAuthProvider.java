// Stand-in for Firebase Auth (not served here). verifyPhoneNumber issues a verification id and a
// six-digit code and prints the code to the log, as a sign-in emulator does; no SMS is sent.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.UUID;

public final class PhoneAuthProvider {
    public static final String PROVIDER_ID = "phone";

    private static final SecureRandom RANDOM = new SecureRandom();

    private PhoneAuthProvider() {
    }

    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        // No number is checked, so onVerificationFailed never fires, unlike Firebase Auth.
        String verificationId = UUID.randomUUID().toString();
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        FirebaseAuth.getInstance().pendingCodes.put(verificationId, new String[]{options.phoneNumber, code});
        Log.i("FirebaseAuth", "Verification code for " + options.phoneNumber + ": " + code);
        new Handler(Looper.getMainLooper()).post(
                () -> options.callbacks.onCodeSent(verificationId, new ForceResendingToken()));
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    public static final class ForceResendingToken {
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException exception);
    }
}
