package app.ui.auth;

import com.google.android.gms.tasks.OnCompleteListener;

import app.callbacks.ResultCallback;

import android.content.Intent;
import android.text.Editable;
import android.view.View;

import app.util.AppUtils;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.auth.FirebaseAuth;
import com.velronix.app.R;
import com.velronix.app.ui.auth.ForgotPasswordActivity;
import com.velronix.app.ui.auth.RegisterActivity;

/**
 * The index picks the action: 0 signs in, 1 opens password reset, anything else opens
 * registration.
 */
public final class AuthButtonClickListener implements View.OnClickListener {
    public final int index;
    public final RegisterFragment owner;

    public AuthButtonClickListener(RegisterFragment fragment, int index) {
        this.index = index;
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        String email;
        String password;
        switch (this.index) {
            case 0:
                RegisterFragment fragment = this.owner;
                Editable emailText = fragment.binding.etEmail.getText();
                if (emailText != null) {
                    // Email is trimmed but the password is not, so spaces inside a password are
                    // kept.
                    email = fragment.binding.etEmail.getText().toString().trim();
                } else {
                    email = "";
                }
                Editable passwordText = fragment.binding.etPassword.getText();
                if (passwordText != null) {
                    password = fragment.binding.etPassword.getText().toString();
                } else {
                    password = "";
                }
                // A blank field shows the error line and stops before the button is disabled, so
                // the user can retry.
                if (email.isEmpty() || password.isEmpty()) {
                    fragment.binding.tvError.setText(R.string.error_required);
                    fragment.binding.tvError.setVisibility(View.VISIBLE);
                    return;
                }
                fragment.binding.btnLogin.setEnabled(false);
                FirebaseAuth firebaseAuth = AppUtils.getAuth();
                // Both values are checked before the sign-in task is built.
                Preconditions.checkNotEmpty(email);
                Preconditions.checkNotEmpty(password);
                // The button stays disabled until the completion callback runs.
                firebaseAuth.signInWithEmailAndPassword(email, password).addOnCompleteListener((OnCompleteListener) new ResultCallback(fragment, 3));
                return;
            case 1:
                RegisterFragment forgotHost = this.owner;
                forgotHost.startActivity(new Intent(forgotHost.requireContext(), ForgotPasswordActivity.class));
                return;
            default:
                RegisterFragment registerHost = this.owner;
                registerHost.startActivity(new Intent(registerHost.requireContext(), RegisterActivity.class));
                return;
        }
    }
}
