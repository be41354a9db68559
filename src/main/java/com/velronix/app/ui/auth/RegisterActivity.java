/*
 * Account-creation screen that reads store name, email, password and confirmation at tap time and
 * hands them to AppUtils.registerWithEmail. Its static getTextValue is also how the other auth
 * screens read their input fields.
 */
package com.velronix.app.ui.auth;

import android.os.Bundle;
import android.view.View;

import base.BaseActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.velronix.app.R;
import com.velronix.app.databinding.ActivityRegisterBinding;

import app.util.AppUtils;

/** Create-account screen for a new email and password identity. */
public class RegisterActivity extends BaseActivity {

    public ActivityRegisterBinding binding;

    public static String getTextValue(TextInputEditText editText) {
        // A field with no Editable yields an empty string, never null, so callers can call methods
        // on the result.
        return editText.getText() != null ? editText.getText().toString() : "";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRegisterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar(binding.toolbar, true);

        binding.registerButton.setOnClickListener(v -> {
            String name = getTextValue(binding.storeNameInput);
            String email = getTextValue(binding.emailInput);
            String password = getTextValue(binding.passwordInput);
            String confirm = getTextValue(binding.confirmPasswordInput);

            // Only the match is checked in this screen; two empty fields count as a match, and
            // name and email are not checked here.
            if (!password.equals(confirm)) {
                binding.errorText.setText(R.string.errorPasswordMismatch);
                binding.errorText.setVisibility(View.VISIBLE);
                return;
            }

            binding.errorText.setVisibility(View.GONE);
            AppUtils.registerWithEmail(name, email, password, this);
        });
    }
}
