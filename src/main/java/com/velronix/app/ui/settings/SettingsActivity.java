/*
 * Hosts the settings screen. It inflates the settings layout, confirms the bottom navigation,
 * fragment container and toolbar are present, and wraps them in a MainNavBinding. It then wires
 * the toolbar and the bottom navigation with the settings item marked, and places a
 * SettingsFragment in the content frame on first creation.
 */
package com.velronix.app.ui.settings;

import app.ui.settings.SettingsFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.velronix.app.R;

import androidx.viewbinding.ViewBindings;
import base.BaseNavActivity;
import app.ui.binding.MainNavBinding;

public class SettingsActivity extends BaseNavActivity {

    public MainNavBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_settings, null, false);
        // Advanced to each view before it is looked up, so the final exception names the first
        // view that was not found.
        int missingId = R.id.bottom_navigation;
        BottomNavigationView bottomNav = (BottomNavigationView) ViewBindings.findChildViewById(view, R.id.bottom_navigation);
        if (bottomNav != null) {
            missingId = R.id.fragment_container;
            FrameLayout contentContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.fragment_container);
            if (contentContainer != null) {
                missingId = R.id.toolbar;
                MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                if (toolbar != null) {
                    ConstraintLayout layout = (ConstraintLayout) view;
                    binding = new MainNavBinding(layout, bottomNav, contentContainer, toolbar);
                    setContentView(layout);
                    // The toolbar and navigation helpers run only after setContentView, so they
                    // work on views already attached to the window.
                    setupToolbar(binding.toolbar, false);
                    setupBottomNav(binding.bottomNav, R.id.nav_settings);
                    // Skipped on recreation, where the fragment manager has already restored the
                    // SettingsFragment; replacing it would lose that fragment's restored state.
                    if (savedInstanceState == null) {
                        getSupportFragmentManager().beginTransaction()
                                .replace(binding.contentFrame.getId(), new SettingsFragment())
                                .commit();
                    }
                    return;
                }
            }
        }
        // Reached only if a lookup returned null; the activity throws rather than showing a
        // partial layout.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
