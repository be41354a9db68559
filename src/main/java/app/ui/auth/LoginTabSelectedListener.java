package app.ui.auth;

import com.google.android.material.button.MaterialButtonToggleGroup;

import com.velronix.app.ui.auth.LoginActivity;

/**
 * Swaps the login fragment when a tab button becomes checked.
 */
public final class LoginTabSelectedListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final LoginActivity activity;

    public LoginTabSelectedListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int buttonId, boolean isChecked) {
        LoginActivity loginActivity = this.activity;
        // Unchecking a button does nothing; only the newly checked button loads a fragment.
        if (!isChecked) {
            return;
        }
        if (buttonId == loginActivity.binding.btnTabPhone.getId()) {
            // Every selection builds a new fragment, so field input from the last visit is not
            // kept.
            loginActivity.loadFragment(new PhoneLoginFragment());
        } else if (buttonId == loginActivity.binding.btnTabEmail.getId()) {
            loginActivity.loadFragment(new RegisterFragment());
        }
    }
}
