/*
 * Account-deletion screen that inflates its binding, sets up the toolbar, and forwards a tap on
 * the delete button to AppUtils.requestAccountDeletion, passing the activity itself.
 */
package com.velronix.app.ui.auth;

import android.os.Bundle;

import base.BaseActivity;

import com.velronix.app.databinding.ActivityDeleteAccountBinding;

import app.util.AppUtils;

/** Screen for deleting the signed-in account. */
public class DeleteAccountActivity extends BaseActivity {

    public ActivityDeleteAccountBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDeleteAccountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar(binding.toolbar, true);

        binding.deleteButton.setOnClickListener(v -> AppUtils.requestAccountDeletion(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy so the activity no longer holds the view hierarchy.
        binding = null;
    }
}
