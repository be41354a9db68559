/*
 * Shows the orders screen. It uses the same MainNavBinding layout as the dashboard, with the
 * orders tab selected in the bottom navigation and an OrderListFragment in the content frame. The
 * floating button's listener receives this activity with the value 11. The filter menu item only
 * shows a short "coming soon" message; every other item is passed to BaseNavActivity.
 */
package com.velronix.app.ui.order;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import base.BaseNavActivity;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velronix.app.R;

import app.callbacks.FabClickListener;
import app.order.list.OrderListFragment;

import app.ui.binding.MainNavBinding;
import androidx.viewbinding.ViewBindings;
public class OrderBoardActivity extends BaseNavActivity {

    public MainNavBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view-lookup chain matches the dashboard's, but inflates activity_order_board.
        // missingId names the first of bottom_navigation, fab, fragment_container or toolbar that
        // the layout lacks.
        View root = getLayoutInflater().inflate(R.layout.activity_order_board, null, false);
        int missingId = R.id.bottom_navigation;
        BottomNavigationView bottomNav = (BottomNavigationView) ViewBindings.findChildViewById(root, R.id.bottom_navigation);
        if (bottomNav != null) {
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
                        binding = new MainNavBinding(rootLayout, bottomNav, fab, fragmentContainer, toolbar);
                        setContentView(rootLayout);
                        setupToolbar(binding.toolbar, false);
                        setupBottomNav(binding.bottomNav, R.id.nav_orders);

                        // The list fragment is added only on a fresh start, because after
                        // recreation the FragmentManager has already restored it. Adding it again
                        // would stack a duplicate.
                        if (savedInstanceState == null) {
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.replace(binding.contentFrame.getId(), new OrderListFragment());
                            transaction.commit();
                        }

                        binding.fab.setOnClickListener(new FabClickListener(this, 11));
                        return;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_order_board, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_order_filter) {
            // The toast reuses the dashboard's coming-soon string. Returning true consumes the
            // tap, so nothing else reacts to the filter item.
            Toast.makeText(this, R.string.dashboard_menu_coming_soon, Toast.LENGTH_SHORT).show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
