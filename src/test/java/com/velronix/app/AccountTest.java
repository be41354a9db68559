package com.velronix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.velronix.app.ui.auth.ChangePasswordActivity;
import com.velronix.app.ui.auth.DeleteAccountActivity;
import com.velronix.app.ui.auth.ForgotPasswordActivity;
import com.velronix.app.ui.auth.LinkEmailActivity;
import com.velronix.app.ui.auth.LoginActivity;
import com.velronix.app.ui.auth.OtpActivity;
import com.velronix.app.ui.auth.RegisterActivity;
import com.velronix.app.ui.dashboard.DashboardActivity;
import com.velronix.app.ui.settings.SettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** J2 to J10: the account jobs, each from its screen, with the code's own error paths. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * All tests share one auth instance. Signing out after each test means the next one starts
     * signed out.
     */
    private static final FirebaseAuth AUTH = FirebaseAuth.getInstance();

    @After
    public void signOut() {
        AUTH.signOut();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs the callbacks the click posted, so assertions see their effects.
        ShadowLooper.idleMainLooper();
    }

    /**
     * getNextStartedActivity takes the intent off the queue, so each call sees the next screen, or
     * null when none was started.
     */
    private static String startedScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static void account(String email, String password) {
        // Makes the account and signs out again, so the test starts on the login screen with an
        // existing account. Results are read right after these calls, without waiting on the
        // tasks.
        AUTH.createUserWithEmailAndPassword(email, password);
        AUTH.signOut();
    }

    @Test
    public void emailSignIn_emptyAndWrongPasswordShowErrors() {
        account("masuk@toko.test", "rahasia1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An empty form must show the error text.
        click(login, R.id.btn_login);
        assertTrue(login.findViewById(R.id.tv_error).isShown());
        type(login, R.id.et_email, "masuk@toko.test");
        type(login, R.id.et_password, "salah123");
        click(login, R.id.btn_login);
        // A wrong password leaves the user signed out and opens no screen.
        assertNull(AUTH.getCurrentUser());
        assertNull(startedScreen(login));
        type(login, R.id.et_password, "rahasia1");
        click(login, R.id.btn_login);
        assertEquals("masuk@toko.test", AUTH.getCurrentUser().getEmail());
        assertEquals(DashboardActivity.class.getName(), startedScreen(login));
    }

    @Test
    public void register_shortPasswordRefused_thenAccountMade() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.store_name_input, "Toko Sinar");
        type(register, R.id.email_input, "baru@toko.test");
        type(register, R.id.password_input, "123");
        type(register, R.id.confirm_password_input, "123");
        click(register, R.id.register_button);
        assertTrue(register.findViewById(R.id.error_text).isShown());
        assertNull(AUTH.getCurrentUser());
        type(register, R.id.password_input, "rahasia1");
        type(register, R.id.confirm_password_input, "rahasia1");
        click(register, R.id.register_button);
        assertEquals("baru@toko.test", AUTH.getCurrentUser().getEmail());
        assertEquals(DashboardActivity.class.getName(), startedScreen(register));
    }

    @Test
    public void forgotPassword_recordsReset() {
        account("lupa@toko.test", "rahasia1");
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        type(forgot, R.id.email_input, "lupa@toko.test");
        click(forgot, R.id.submit_button);
        assertTrue(AUTH.passwordResets.contains("lupa@toko.test"));
        assertTrue(forgot.isFinishing());
    }

    /** Sends a code to the number from the phone form and opens the code screen with it; returns the logged code. */
    private static String sendCode(String number, OtpActivity[] screen) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btn_tab_phone);
        type(login, R.id.et_phone, number);
        // Cleared so that only the code logged by this send is found.
        ShadowLog.clear();
        click(login, R.id.btn_send_code);
        Intent otp = shadowOf(login).getNextStartedActivity();
        assertEquals(OtpActivity.class.getName(), otp.getComponent().getClassName());
        String code = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAuth")) {
            // Takes the last six characters of the last matching message. The code stays null if
            // none was logged.
            if (item.msg.startsWith("Verification code")) code = item.msg.substring(item.msg.length() - 6);
        }
        screen[0] = Robolectric.buildActivity(OtpActivity.class, otp).setup().get();
        return code;
    }

    @Test
    public void phoneSignIn_wrongCodeFails_rightCodeOpensDashboard() {
        OtpActivity[] screen = new OtpActivity[1];
        String code = sendCode("081234567890", screen);
        assertNotNull(code);
        // Chosen so the wrong code always differs from the real one.
        type(screen[0], R.id.et_otp, code.equals("000000") ? "111111" : "000000");
        click(screen[0], R.id.verify_button);
        assertNull(AUTH.getCurrentUser());
        type(screen[0], R.id.et_otp, code);
        click(screen[0], R.id.verify_button);
        assertNotNull(AUTH.getCurrentUser());
        assertEquals(DashboardActivity.class.getName(), startedScreen(screen[0]));
    }

    @Test
    public void linkEmail_toPhoneAccount() {
        OtpActivity[] screen = new OtpActivity[1];
        String code = sendCode("081298765432", screen);
        type(screen[0], R.id.et_otp, code);
        click(screen[0], R.id.verify_button);
        LinkEmailActivity link = Robolectric.buildActivity(LinkEmailActivity.class).setup().get();
        type(link, R.id.email_input, "hp@toko.test");
        type(link, R.id.password_input, "rahasia1");
        click(link, R.id.submit_button);
        // Signing in with the new email after signing out proves it was linked to the phone
        // account.
        AUTH.signOut();
        assertTrue(AUTH.signInWithEmailAndPassword("hp@toko.test", "rahasia1").isSuccessful());
    }

    @Test
    public void changePassword_needsCurrentPassword() {
        AUTH.createUserWithEmailAndPassword("ganti@toko.test", "rahasia1");
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(change, R.id.new_password_input, "baru1234");
        type(change, R.id.confirm_password_input, "baru1234");
        click(change, R.id.submit_button);
        // With no current password, the blank-password error is shown and the button stays usable.
        assertEquals(change.getString(R.string.errorBlankPassword), ((TextView) change.findViewById(R.id.error_text)).getText().toString());
        assertTrue(change.findViewById(R.id.submit_button).isEnabled());
        type(change, R.id.old_password_input, "salah123");
        click(change, R.id.submit_button);
        assertEquals("Email atau kata sandi salah", ((TextView) change.findViewById(R.id.error_text)).getText().toString());
        type(change, R.id.old_password_input, "rahasia1");
        click(change, R.id.submit_button);
        AUTH.signOut();
        assertTrue(AUTH.signInWithEmailAndPassword("ganti@toko.test", "baru1234").isSuccessful());
    }

    @Test
    public void deleteAccount_needsHapus_thenBackToLogin() {
        AUTH.createUserWithEmailAndPassword("hapus@toko.test", "rahasia1");
        String uid = AUTH.getCurrentUser().getUid();
        FirebaseFirestore.getInstance().collection("users").document(uid).collection("customers").document("c1")
                .set(java.util.Collections.singletonMap("name", "Bu Rina"));
        DeleteAccountActivity delete = Robolectric.buildActivity(DeleteAccountActivity.class).setup().get();
        // Any text other than HAPUS must leave the account in place.
        type(delete, R.id.confirm_input, "hapus saja");
        click(delete, R.id.delete_button);
        assertNotNull(AUTH.getCurrentUser());
        type(delete, R.id.confirm_input, "HAPUS");
        click(delete, R.id.delete_button);
        ShadowLooper.idleMainLooper();
        assertNull(AUTH.getCurrentUser());
        assertEquals(LoginActivity.class.getName(), startedScreen(delete));
        assertTrue(!AUTH.signInWithEmailAndPassword("hapus@toko.test", "rahasia1").isSuccessful());
        // Checks that no stored path under the deleted user's document is left.
        for (String path : FirebaseFirestore.getInstance().paths()) assertTrue(path, !path.startsWith("users/" + uid));
    }

    @Test
    public void logOut_fromSettings_backToLogin() {
        AUTH.createUserWithEmailAndPassword("keluar@toko.test", "rahasia1");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        click(settings, R.id.row_logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the dialog's confirm button posted, before the sign-out is checked.
        ShadowLooper.idleMainLooper();
        assertNull(AUTH.getCurrentUser());
        assertEquals(LoginActivity.class.getName(), startedScreen(settings));
    }
}
