/*
 * Shows a contact list screen by binding the list, an empty-state text and the toolbar. It then
 * checks the READ_CONTACTS permission. If the permission is granted it starts a ContactsLoadTask
 * on AppDatabase.executor; otherwise it asks for the permission through permissionLauncher, whose
 * result goes to a ResultCallback tagged 10. The binding is cleared in onDestroy.
 */
package com.velronix.app.ui.customer;

import app.callbacks.ResultCallback;
import androidx.core.content.ContextCompat;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.velronix.app.R;
import com.velronix.app.data.local.AppDatabase;

import com.velronix.app.databinding.ContactPickerBinding;

import base.BaseActivity;
import app.tasks.ContactsLoadTask;
public class ContactPickerActivity extends BaseActivity {
    public ContactPickerBinding binding;
    /**
     * Registered in the constructor so it exists before the activity starts, as the
     * activity-result API requires.
     */
    public final ActivityResultLauncher permissionLauncher;

    public ContactPickerActivity() {
        ActivityResultContract contract = new ActivityResultContracts.RequestPermission();
        permissionLauncher = registerForActivityResult(contract, new ResultCallback(this, 10));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_contact_picker, null, false);
        // Same missing-view pattern as the other screens: missingId tracks the view being looked
        // up and names it in the exception if that lookup returns null.
        int missingId = R.id.rv_contacts;
        RecyclerView contactList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_contacts);
        if (contactList != null) {
            missingId = R.id.tv_empty_contacts;
            TextView emptyText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_empty_contacts);
            if (emptyText != null) {
                missingId = R.id.toolbar;
                MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                if (toolbar != null) {
                    LinearLayout root = (LinearLayout) view;
                    binding = new ContactPickerBinding(root, contactList, emptyText, toolbar);
                    setContentView(root);

                    setupToolbar(binding.toolbar, true);
                    ((RecyclerView) binding.contactList).setLayoutManager(new LinearLayoutManager(this));

                    // Contacts are loaded from here only when the permission is already granted;
                    // otherwise only the permission request is launched.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                        AppDatabase.executor.execute(new ContactsLoadTask(this, 6));
                    } else {
                        permissionLauncher.launch(Manifest.permission.READ_CONTACTS);
                    }
                    return;
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dropping the binding lets the view hierarchy it references be freed once the activity is
        // destroyed.
        binding = null;
    }
}
