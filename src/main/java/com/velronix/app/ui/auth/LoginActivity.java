/*
 * Launch screen for signing in. When AppUtils.getAuth() already reports a current user, it starts
 * the dashboard in a fresh task and finishes before any view is inflated, leaving binding null.
 * Otherwise it shows the layout, selects the email tab, loads a RegisterFragment into the
 * container, and attaches LoginTabSelectedListener for later tab changes; loadFragment replaces
 * whatever fragment the container holds.
 */
package com.velronix.app.ui.auth;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import base.BaseActivity;

import com.velronix.app.databinding.ActivityLoginBinding;
import com.velronix.app.ui.dashboard.DashboardActivity;

import app.ui.auth.LoginTabSelectedListener;
import app.ui.auth.RegisterFragment;

import app.util.AppUtils;

/**
 * Entry point: sign-in screen with a tab toggle that swaps the shown fragment. A user who is already
 * signed in goes straight to the dashboard.
 */
public class LoginActivity extends BaseActivity {

    public ActivityLoginBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (AppUtils.getAuth().getCurrentUser() != null) {
            Intent skip = new Intent(this, DashboardActivity.class);
            // CLEAR_TASK together with NEW_TASK removes this activity and anything beneath it, so
            // Back from the dashboard does not return here.
            skip.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(skip);
            finish();
            return;
        }

        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar(binding.toolbar, false);
        binding.toolbar.setTitle("");

        // The email tab is checked before the listener is attached, so this first selection does
        // not reach the listener and the fragment is loaded directly instead.
        binding.toggleGroup.check(binding.btnTabEmail.getId());
        loadFragment(new RegisterFragment());

        binding.toggleGroup.addOnButtonCheckedListener(new LoginTabSelectedListener(this));
    }

    public final void loadFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(binding.fragmentContainer.getId(), fragment)
                .commit();
    }
}
