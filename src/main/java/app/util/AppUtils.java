package app.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import app.callbacks.FabClickListener;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.auth.UserInfo;
import com.velronix.app.R;
import com.velronix.app.ui.auth.ChangePasswordActivity;
import com.velronix.app.ui.auth.DeleteAccountActivity;
import com.velronix.app.ui.auth.ForgotPasswordActivity;
import com.velronix.app.ui.auth.LinkEmailActivity;
import com.velronix.app.ui.auth.RegisterActivity;

import java.util.concurrent.TimeUnit;

/**
 * The signed-in user and the account forms. The forms' own checks and calls are FabClickListener's
 * kinds 3 to 7; the helpers here start them.
 */
public final class AppUtils {
    private AppUtils() {
    }

    public static FirebaseAuth getAuth() {
        return FirebaseAuth.getInstance();
    }

    /** The signed-in user's id, or "" when nobody is signed in. */
    public static String getUserId() {
        FirebaseUser user = getAuth().getCurrentUser();
        return user == null ? "" : user.getUid();
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // False when there is no active network. A connected network does not prove the internet
        // is reachable.
        return network != null && network.isConnected();
    }

    public static void showToast(Context context, int messageRes) {
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show();
    }

    public static boolean isBlank(String text) {
        // Null and whitespace-only text both count as blank.
        return text == null || text.trim().isEmpty();
    }

    public static boolean looksEmailLike(String email) {
        // A null email throws NullPointerException in the matcher, so check isBlank first.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** The message for a password and its confirmation, or 0 when they may be used. */
    public static int passwordError(String password, String confirm) {
        // The checks run in this order. An empty password reports blank, not short, and a
        // 5-character password reports short even when confirm differs.
        if (password.isEmpty()) return R.string.errorBlankPassword;
        // length counts UTF-16 chars, so a character outside the basic plane counts as 2.
        if (password.length() < 6) return R.string.errorShortPassword;
        if (!password.equals(confirm)) return R.string.errorPasswordMismatch;
        return 0;
    }

    /** The message shown for a failed sign-in call. */
    public static int getErrorMessage(Exception exception) {
        // A non-auth exception gets "", so it falls to the generic message, as does any unlisted
        // code.
        String code = exception instanceof FirebaseAuthException ? ((FirebaseAuthException) exception).getErrorCode() : "";
        switch (code) {
            case "ERROR_WRONG_PASSWORD":
                return R.string.errorWrongPassword;
            case "ERROR_USER_NOT_FOUND":
                return R.string.errorUserNotFound;
            case "ERROR_EMAIL_ALREADY_IN_USE":
                return R.string.errorEmailInUse;
            // The server's weak-password error shares the message that passwordError gives for a
            // short password.
            case "ERROR_WEAK_PASSWORD":
                return R.string.errorShortPassword;
            case "ERROR_INVALID_VERIFICATION_CODE":
                return R.string.errorWrongCode;
            default:
                return R.string.errorAuthFailed;
        }
    }

    public static void sendVerificationCode(Activity activity, String phone, PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks) {
        // Results arrive only through callbacks. After 60 seconds automatic code retrieval stops
        // and the callbacks are told of the timeout.
        PhoneAuthProvider.verifyPhoneNumber(PhoneAuthOptions.newBuilder(getAuth())
                .setPhoneNumber(phone)
                .setTimeout(60L, TimeUnit.SECONDS)
                .setActivity(activity)
                .setCallbacks(callbacks)
                .build());
    }

    /** Only an account that signs in with a password can change it. */
    public static boolean canChangePassword() {
        FirebaseUser user = getAuth().getCurrentUser();
        if (user == null) return false;
        // An account that signs in only by phone or another provider has no "password" entry, so
        // it gets false.
        for (UserInfo info : user.getProviderData()) {
            if ("password".equals(info.getProviderId())) return true;
        }
        return false;
    }

    public static void changePassword(String current, String password, String confirm, ChangePasswordActivity activity, View button) {
        new FabClickListener(activity, 3).onClick(button);
    }

    public static void requestAccountDeletion(DeleteAccountActivity activity) {
        new FabClickListener(activity, 4).onClick(activity.binding.deleteButton);
    }

    public static void requestPasswordReset(String email, View button) {
        // The button's context must be a ForgotPasswordActivity, or the cast throws
        // ClassCastException.
        new FabClickListener((ForgotPasswordActivity) button.getContext(), 5).onClick(button);
    }

    public static void linkEmailCredential(String email, String password, LinkEmailActivity activity) {
        new FabClickListener(activity, 6).onClick(activity.binding.submitButton);
    }

    public static void registerWithEmail(String name, String email, String password, RegisterActivity activity) {
        new FabClickListener(activity, 7).onClick(activity.binding.registerButton);
    }

    public static void clearSession() {
        // Signs out of Firebase only. The local database and the preferences stay as they are.
        getAuth().signOut();
    }

    /** The library null check that merged code calls under this name. */
    public static <T> T checkNotNull(T value, String name) {
        // The message names the argument, e.g. "order must not be null".
        if (value == null) throw new NullPointerException(name + " must not be null");
        return value;
    }
}
