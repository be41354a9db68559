/*
 * Password-reset screen: on submit it reads the email field at tap time, as an empty string when
 * the field has no text, and passes it with the clicked view to AppUtils.requestPasswordReset. It
 * does no checking of its own.
 */
package com.velronix.app.ui.auth;

import android.os.Bundle;

import base.BaseActivity;

import com.velronix.app.databinding.ActivityForgotPasswordBinding;

import app.util.AppUtils;

/** Screen for resetting a forgotten password. */
public class ForgotPasswordActivity extends BaseActivity {

    public ActivityForgotPasswordBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityForgotPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar(binding.toolbar, true);

        binding.submitButton.setOnClickListener(v ->
                AppUtils.requestPasswordReset(RegisterActivity.getTextValue(binding.emailInput), v));
    }
}
