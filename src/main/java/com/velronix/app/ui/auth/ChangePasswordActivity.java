/*
 * Password-change screen: it inflates its view binding and sets up the toolbar. When
 * AppUtils.canChangePassword() returns false, it locks every input and the submit button and
 * attaches no listener. Otherwise the submit button passes the three field values, the activity
 * and the clicked view to AppUtils.changePassword. This activity only gathers text and does no
 * checking of its own; the binding is cleared in onDestroy.
 */
package com.velronix.app.ui.auth;

import android.os.Bundle;
import android.view.View;

import base.BaseActivity;

import com.velronix.app.databinding.ActivityChangePasswordBinding;

import app.util.AppUtils;

/** Lets a signed-in user change their password. */
public class ChangePasswordActivity extends BaseActivity {

    public ActivityChangePasswordBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChangePasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar(binding.toolbar, true);

        if (!AppUtils.canChangePassword()) {
            // Password change is unavailable: show the notice and disable the form.
            binding.disabledNotice.setVisibility(View.VISIBLE);
            binding.oldPasswordInput.setEnabled(false);
            binding.newPasswordInput.setEnabled(false);
            binding.confirmPasswordInput.setEnabled(false);
            binding.submitButton.setEnabled(false);
            return;
        }
        // Fields are read at click time, not in onCreate, so the current typed values are sent;
        // empty fields arrive as empty strings through getTextValue.
        binding.submitButton.setOnClickListener(v ->
                AppUtils.changePassword(
                        RegisterActivity.getTextValue(binding.oldPasswordInput),
                        RegisterActivity.getTextValue(binding.newPasswordInput),
                        RegisterActivity.getTextValue(binding.confirmPasswordInput),
                        this, v));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        binding = null;
    }
}
