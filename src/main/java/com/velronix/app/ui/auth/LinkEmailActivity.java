/*
 * Collects an email and password, checks them locally, and only when every check passes asks
 * AppUtils.linkEmailCredential to attach them to the current account. The checks run in a fixed
 * order and stop at the first failure, whose message showError puts in the error text view; input
 * that passes hides that view before the link call.
 */
package com.velronix.app.ui.auth;

import android.os.Bundle;
import android.view.View;

import base.BaseActivity;

import com.velronix.app.R;
import com.velronix.app.databinding.ActivityLinkEmailBinding;

import app.util.AppUtils;

/** Links an email and password to the signed-in account. */
public class LinkEmailActivity extends BaseActivity {

    public ActivityLinkEmailBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLinkEmailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar(binding.toolbar, true);

        binding.submitButton.setOnClickListener(v -> {
            String email = RegisterActivity.getTextValue(binding.emailInput);
            String password = RegisterActivity.getTextValue(binding.passwordInput);

            if (AppUtils.isBlank(email)) { showError(R.string.errorBlankEmail); return; }
            if (!AppUtils.looksEmailLike(email)) { showError(R.string.errorBadEmail); return; }
            if (AppUtils.isBlank(password)) { showError(R.string.errorBlankPassword); return; }
            // The minimum is 6 characters: a 5-character password shows errorShortPassword and a
            // 6-character one passes. The raw text is measured without trimming, so spaces count.
            if (password.length() < 6) { showError(R.string.errorShortPassword); return; }

            binding.errorText.setVisibility(View.GONE);
            AppUtils.linkEmailCredential(email, password, this);
        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    /**
     * Takes a string resource id, not text, and reveals the error view that a later passing submit
     * hides again.
     */
    public final void showError(int messageRes) {
        binding.errorText.setText(messageRes);
        binding.errorText.setVisibility(View.VISIBLE);
    }
}
