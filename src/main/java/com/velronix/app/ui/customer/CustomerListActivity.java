/*
 * Hosts the customer list screen by binding a bottom navigation bar, a floating action button, a
 * fragment container and a toolbar. It passes the customers item to the shared bottom-navigation
 * setup. On first creation it places a CustomerListFragment in the container. The menu's
 * pick-contact item opens ContactPickerActivity through pickContactLauncher, whose result goes to
 * a ResultCallback tagged 12, and the FAB gets a FabClickListener tagged 8.
 */
package com.velronix.app.ui.customer;

import app.callbacks.ResultCallback;
import app.ui.customer.CustomerListFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velronix.app.R;

import app.ui.binding.MainNavBinding;

import base.BaseNavActivity;
import app.callbacks.FabClickListener;
public class CustomerListActivity extends BaseNavActivity {
    public MainNavBinding binding;
    /**
     * Registered in the constructor so it is ready before the activity starts, as the
     * activity-result API requires.
     */
    public final ActivityResultLauncher pickContactLauncher;

    public CustomerListActivity() {
        ActivityResultContract contract = new ActivityResultContracts.StartActivityForResult();
        pickContactLauncher = registerForActivityResult(contract, new ResultCallback(this, 12));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_customer_list, null, false);
        // missingId always names the view being looked up, so a null lookup falls through to the
        // throw below with that ID, for example R.id.fragment_container if the container is
        // absent.
        int missingId = R.id.bottom_navigation;
        BottomNavigationView bottomNav = (BottomNavigationView) ViewBindings.findChildViewById(view, R.id.bottom_navigation);
        if (bottomNav != null) {
            missingId = R.id.fab_add_customer;
            FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.fab_add_customer);
            if (fab != null) {
                missingId = R.id.fragment_container;
                FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.fragment_container);
                if (fragmentContainer != null) {
                    missingId = R.id.toolbar;
                    MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                    if (toolbar != null) {
                        // The root is cast to ConstraintLayout; a layout with another root type
                        // fails here with ClassCastException.
                        ConstraintLayout root = (ConstraintLayout) view;
                        binding = new MainNavBinding(root, bottomNav, fab, fragmentContainer, toolbar);
                        setContentView(root);

                        setupToolbar(binding.toolbar, false);
                        // Passes this screen's navigation item ID, nav_customers, to the shared
                        // bottom-navigation setup.
                        setupBottomNav(binding.bottomNav, R.id.nav_customers);

                        // On recreation the FragmentManager restores the fragment already in the
                        // container, so adding one only when savedInstanceState is null avoids
                        // replacing it with a fresh instance and losing its state.
                        if (savedInstanceState == null) {
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            // replace removes any fragment already in the container before adding
                            // the new one.
                            transaction.replace(binding.contentFrame.getId(), new CustomerListFragment());
                            transaction.commit();
                        }

                        binding.fab.setOnClickListener(new FabClickListener(this, 8));
                        return;
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_customer_list, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the pick-contact item is handled here; every other item goes to the superclass, and
        // its return value is passed back unchanged.
        if (item.getItemId() == R.id.action_pick_contact) {
            Intent intent = new Intent(this, ContactPickerActivity.class);
            pickContactLauncher.launch(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
