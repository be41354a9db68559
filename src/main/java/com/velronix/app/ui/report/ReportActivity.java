/*
 * Hosts the report screen. It inflates the report layout and checks that the bottom navigation,
 * content frame and toolbar exist before wrapping them in a MainNavBinding. On first creation it
 * places a StatsFragment in the content frame. The options menu's export item reads the summary
 * text from the StatsFragment in that frame and opens a ReferralListFragment dialog whose callback
 * is a ChartDataConsumer built from that text. Export therefore depends on onCreate having set the
 * binding and placed the fragment.
 */
package com.velronix.app.ui.report;

import app.ui.referral.ReferralListFragment;

import app.stats.ChartDataConsumer;
import app.stats.StatsFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.velronix.app.R;

import androidx.viewbinding.ViewBindings;
import base.BaseNavActivity;
import app.ui.binding.MainNavBinding;

public class ReportActivity extends BaseNavActivity {

    /**
     * Set only once every required view has been found, so it stays null if onCreate throws;
     * onOptionsItemSelected reads contentFrame from it.
     */
    public MainNavBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_report, null, false);
        // missingId always holds the ID of the view being checked next, so a failed lookup names
        // exactly that view. For example, if the toolbar is absent, missingId is R.id.toolbar when
        // the exception is thrown.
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
                    setupToolbar(binding.toolbar, false);
                    setupBottomNav(binding.bottomNav, R.id.nav_report);
                    // Only a fresh start adds the fragment. After a recreate, the fragment manager
                    // restores the existing StatsFragment, and replacing it would throw away its
                    // restored state.
                    if (savedInstanceState == null) {
                        getSupportFragmentManager().beginTransaction()
                                .replace(binding.contentFrame.getId(), new StatsFragment())
                                .commit();
                    }
                    return;
                }
            }
        }
        // Reached only when one of the three lookups returned null; creation aborts instead of
        // showing a partial layout.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_report, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The cast relies on onCreate having put a StatsFragment in the content frame. If there is
        // no fragment yet, the dialog is skipped but the item still counts as handled.
        if (item.getItemId() == R.id.action_export_pdf) {
            StatsFragment frag = (StatsFragment) getSupportFragmentManager()
                    .findFragmentById(binding.contentFrame.getId());
            if (frag != null) {
                Context context = frag.requireContext();
                FragmentManager fragmentManager = frag.getParentFragmentManager();
                String summaryText = frag.summaryText;
                ReferralListFragment dialog = new ReferralListFragment();
                dialog.callback = new ChartDataConsumer(context, summaryText, 2);
                dialog.show(fragmentManager, "pilih_pelanggan");
            }
            return true;
        }
        // Any other item is left to the parent class.
        return super.onOptionsItemSelected(item);
    }
}
