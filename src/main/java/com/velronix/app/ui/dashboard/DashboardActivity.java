/*
 * Builds the home dashboard screen and starts background syncing. onCreate looks up each required
 * view by hand, wraps them in a MainNavBinding, and sets up the toolbar logo, the bottom
 * navigation with the dashboard tab selected, and the DashboardFragment. It then starts three sync
 * steps in a fixed order: a one-off initial sync guarded per user, a periodic SyncWorker job, and
 * OrderUtils.scheduleSync. The options menu leads only to SettingsActivity; any other menu item is
 * passed to BaseNavActivity.
 */
package com.velronix.app.ui.dashboard;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.background.BackgroundTask;

import base.BaseNavActivity;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velronix.app.R;
import com.velronix.app.data.local.AppDatabase;
import com.velronix.app.service.SyncWorker;
import com.velronix.app.ui.settings.SettingsActivity;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import app.work.AccountHelper;

import app.callbacks.FabClickListener;
import app.ui.binding.MainNavBinding;

import androidx.work.WorkManager;

import app.util.AppUtils;
import androidx.viewbinding.ViewBindings;
import app.util.OrderUtils;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;

import java.util.concurrent.TimeUnit;

public class DashboardActivity extends BaseNavActivity {

    public MainNavBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating with a null parent and attachToRoot false returns the layout's own root, which
        // is then cast to ConstraintLayout. Before each lookup, missingId is set to the ID about
        // to be searched, so the exception at the end names the first view that is absent. For
        // example, a layout without a fab reports R.id.fab.
        View root = getLayoutInflater().inflate(R.layout.activity_dashboard, null, false);
        int missingId = R.id.bottom_navigation;
        BottomNavigationView bottomNavigation = (BottomNavigationView) ViewBindings.findChildViewById(root, R.id.bottom_navigation);
        if (bottomNavigation != null) {
            missingId = R.id.fab;
            FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(root, R.id.fab);
            if (fab != null) {
                missingId = R.id.fragment_container;
                FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(root, R.id.fragment_container);
                if (fragmentContainer != null) {
                    missingId = R.id.toolbar;
                    MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(root, R.id.toolbar);
                    if (toolbar != null) {
                        ConstraintLayout rootLayout = (ConstraintLayout) root;
                        binding = new MainNavBinding(rootLayout, bottomNavigation, fab, fragmentContainer, toolbar);
                        setContentView(rootLayout);

                        setupToolbar(binding.toolbar, false);
                        setTitle(AccountHelper.getStoreName(this));

                        ActionBar actionBar = getSupportActionBar();
                        if (actionBar != null) {
                            actionBar.setDisplayShowHomeEnabled(true);
                            actionBar.setDisplayUseLogoEnabled(true);
                            Drawable icon = AppCompatResources.getDrawable(this, R.drawable.logo_text);
                            if (icon != null) {
                                // mutate() gives this drawable its own state, so the tint does not
                                // carry over to other places that load the same logo_text
                                // resource.
                                Drawable tinted = icon.mutate();
                                tinted.setTint(ContextCompat.getColor(this, R.color.blue_500));
                                // inset 12dp di sisi kanan logo
                                int inset = Math.round(12 * getResources().getDisplayMetrics().density);
                                // With a display density of 2.75, the right inset is round(12 ×
                                // 2.75) = 33 px. The other three edges stay at 0, so only the gap
                                // after the logo grows.
                                binding.toolbar.setLogo(new InsetDrawable(tinted, 0, 0, inset, 0));
                            }
                        }

                        setupBottomNav(binding.bottomNav, R.id.nav_dashboard);
                        // On recreation, FragmentManager restores the fragment it already holds.
                        // Adding a new DashboardFragment in that case would put a second copy in
                        // the container, so the fragment is added only on a fresh start.
                        if (savedInstanceState == null) {
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.replace(binding.contentFrame.getId(), new DashboardFragment());
                            transaction.commit();
                        }

                        binding.fab.setOnClickListener(new FabClickListener(this, 9));

                        // These run on every onCreate, including after rotation. Each step must
                        // therefore be harmless to repeat: the initial sync checks a preference
                        // flag, and the periodic job is enqueued as unique work.
                        requestInitialSyncIfNeeded();
                        schedulePeriodicSync();
                        OrderUtils.scheduleSync(this, null);
                        return;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * Enqueues SyncWorker as the unique periodic work named "sync", to run every 15 minutes, the
     * shortest period WorkManager allows, and only while a network is connected. The KEEP policy
     * leaves an existing "sync" schedule unchanged, so calling this again does not restart its
     * timer.
     */
    private void schedulePeriodicSync() {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        PeriodicWorkRequest.Builder builder = new PeriodicWorkRequest.Builder(SyncWorker.class,
                15, TimeUnit.MINUTES);
        builder.setConstraints(constraints);
        PeriodicWorkRequest request = builder.build();
        WorkManager.getInstance(this)
                .enqueueUniquePeriodicWork("sync", ExistingPeriodicWorkPolicy.KEEP, request);
    }

    /**
     * Returns without work when there is no signed-in user, meaning the user ID is empty. The flag
     * is stored per user in the private "sync" preferences, so each account gets its own attempt.
     * For user "u42", the key is "initialSyncAttempted_u42". The preferences come from the
     * application context and are handed to the BackgroundTask on the database executor.
     */
    private void requestInitialSyncIfNeeded() {
        String userId = AppUtils.getUserId();
        if (userId.isEmpty()) return;
        final Context appContext = getApplicationContext();
        SharedPreferences prefs =
                appContext.getSharedPreferences("sync", MODE_PRIVATE);
        if (prefs.getBoolean("initialSyncAttempted_" + userId, false)) return;

        AppDatabase.executor.execute(
                new BackgroundTask(this, userId, prefs, 1));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.dashboard_menu, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_item_settings) {
            Intent intent = new Intent(this, SettingsActivity.class);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
