/*
 * Lists reminders and lets the user filter them with chips. The constructor registers a permission
 * launcher. onCreate builds a ReminderListBinding, attaches a CustomerListAdapter over an empty
 * list to the RecyclerView, wires the chip group and the add button, and on Android 13 and later
 * asks for the notification permission. Each onResume calls loadReminders, which turns the checked
 * chip into a type filter and a done flag and queues a BackgroundTask on AppDatabase.executor
 * whose result goes to a ReminderListConsumer.
 */
package com.velronix.app.ui.reminder;

import app.callbacks.RequestCallback;
import app.callbacks.ResultCallback;
import app.callbacks.FabClickListener;
import androidx.core.content.ContextCompat;

import app.ui.customer.CustomerListAdapter;
import app.reminder.ui.ReminderListConsumer;
import app.dispatch.BackgroundTask;
import app.repository.AppRepository;

import com.velronix.app.databinding.ReminderListBinding;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velronix.app.R;
import com.velronix.app.data.local.AppDatabase;

import java.util.ArrayList;

import base.BaseActivity;

public class ReminderActivity extends BaseActivity {

    /**
     * Non-null only between onCreate and onDestroy, and loadReminders reads it directly.
     */
    public ReminderListBinding binding;
    public CustomerListAdapter adapter;
    /**
     * Final and assigned in the constructor, because AndroidX requires registerForActivityResult
     * to be called before the activity reaches the STARTED state.
     */
    public final ActivityResultLauncher permissionLauncher;

    public ReminderActivity() {
        ActivityResultContract permissionCallback = new ActivityResultContracts.RequestPermission();
        RequestCallback requestCallback = new RequestCallback(4);
        // The RequestCallback receives the grant result when the permission request launched in
        // onCreate completes.
        this.permissionLauncher = registerForActivityResult(permissionCallback, requestCallback);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Inflated without a parent; setContentView attaches the tree only after all required
        // views have been found.
        View rootView = getLayoutInflater().inflate(R.layout.activity_reminder, null, false);

        // missingId follows the ID of the view looked up last, so the exception at the end can name
        // whichever view is missing.
        int missingId = R.id.chipFollowUp;
        Chip chipFollowUp = (Chip) ViewBindings.findChildViewById(rootView, R.id.chipFollowUp);
        if (chipFollowUp != null) {
            missingId = R.id.chipGroupFilter;
            ChipGroup chipGroupFilter = (ChipGroup) ViewBindings.findChildViewById(rootView, R.id.chipGroupFilter);
            if (chipGroupFilter != null) {
                missingId = R.id.chipPembayaran;
                Chip chipPembayaran = (Chip) ViewBindings.findChildViewById(rootView, R.id.chipPembayaran);
                if (chipPembayaran != null) {
                    missingId = R.id.chipScroller;
                    // chipScroller is checked for presence only and is not passed into the
                    // binding, so a layout without it still fails here.
                    if (((HorizontalScrollView) ViewBindings.findChildViewById(rootView, R.id.chipScroller)) != null) {
                        missingId = R.id.chipSelesai;
                        Chip chipSelesai = (Chip) ViewBindings.findChildViewById(rootView, R.id.chipSelesai);
                        if (chipSelesai != null) {
                            missingId = R.id.chipSemua;
                            // chipSemua is likewise required but not stored; loadReminders never
                            // compares against its ID, and its case falls into the default branch
                            // there.
                            if (((Chip) ViewBindings.findChildViewById(rootView, R.id.chipSemua)) != null) {
                                missingId = R.id.fabAdd;
                                FloatingActionButton fabAdd = (FloatingActionButton) ViewBindings.findChildViewById(rootView, R.id.fabAdd);
                                if (fabAdd != null) {
                                    missingId = R.id.rvReminder;
                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rvReminder);
                                    if (recyclerView != null) {
                                        missingId = R.id.tvEmpty;
                                        TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvEmpty);
                                        if (emptyText != null) {
                                            missingId = R.id.toolbar;
                                            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                            if (toolbar != null) {
                                                // The layout root must be a ConstraintLayout or this
                                                // cast throws.
                                                ConstraintLayout root = (ConstraintLayout) rootView;
                                                this.binding = new ReminderListBinding(
                                                        root,
                                                        chipFollowUp,
                                                        chipGroupFilter,
                                                        chipPembayaran,
                                                        chipSelesai,
                                                        fabAdd,
                                                        recyclerView,
                                                        emptyText,
                                                        toolbar
                                                );
                                                setContentView(root);
                                                setupToolbar(this.binding.toolbar, true);
                                                // The adapter starts over an empty list; onResume,
                                                // which always follows onCreate, starts the first
                                                // load.
                                                ArrayList reminders = new ArrayList();

                                                // This consumer, built with 1, goes to the adapter,
                                                // while loadReminders builds one with 0 for the
                                                // query result.
                                                ReminderListConsumer reminderListConsumer = new ReminderListConsumer(this, 1);

                                                this.adapter = new CustomerListAdapter(reminders, reminderListConsumer, 5);
                                                this.binding.rvReminder.setLayoutManager(new LinearLayoutManager(this));
                                                this.binding.rvReminder.setAdapter(adapter);

                                                // Changing the checked chip is handled by
                                                // ResultCallback, and onResume also reapplies
                                                // whichever chip is checked.
                                                this.binding.chipGroupFilter.setOnCheckedChangeListener(new ResultCallback(this, 15));
                                                this.binding.fabAdd.setOnClickListener(new FabClickListener(this, 13));

                                                // POST_NOTIFICATIONS is a runtime permission only
                                                // from API 33, so older devices skip the request.
                                                // Because onCreate runs again whenever the activity
                                                // is recreated, the prompt repeats each time until
                                                // the permission is granted.
                                                if (Build.VERSION.SDK_INT >= 33) {
                                                    if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                                                        this.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                                                    }
                                                }
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null; the message names that view's
        // full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cleared so the destroyed view tree is not kept; loadReminders must not run after this
        // point.
        binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads on every return to the foreground, so the list is queried again each time, not
        // only once in onCreate.
        loadReminders();
    }

    public final void loadReminders() {
        String typeFilter;
        Boolean doneFilter;
        // The checked chip selects the type filter and whether finished reminders are listed.
        int checkedChipId = this.binding.chipGroupFilter.getCheckedChipId();
        if (checkedChipId == this.binding.chipPembayaran.getId()) {
            typeFilter = "PEMBAYARAN";
            doneFilter = Boolean.FALSE;
        } else if (checkedChipId == this.binding.chipFollowUp.getId()) {
            typeFilter = "FOLLOW_UP";
            doneFilter = Boolean.FALSE;
        } else if (checkedChipId == this.binding.chipSelesai.getId()) {
            typeFilter = null;
            doneFilter = Boolean.TRUE;
        } else {
            typeFilter = null;
            doneFilter = Boolean.FALSE;
        }
        AppRepository appRepository = AppRepository.getInstance(this);
        ReminderListConsumer reminderListConsumer = new ReminderListConsumer(this, 0);
        // The query runs on AppDatabase.executor, and this method returns at once; the result is
        // delivered to the consumer built with 0.
        AppDatabase.executor.execute(new BackgroundTask(appRepository, typeFilter, doneFilter, reminderListConsumer, 3));
    }
}
