/*
 * Shows one customer's detail screen, keyed by the extra_customer_id intent extra read in
 * onCreate. Eleven child views are bound by hand; a text watcher and three click listeners, told
 * apart by tags 0 to 2, are attached to binding fields. Each onResume reloads the customer through
 * CustomerRepository on AppDatabase.executor into a CustomerDetailConsumer. Each onPause, while
 * customer is non-null, passes that customer back to the repository on the same executor. onCreate
 * always runs before onResume, so customerId is set before the first reload.
 */
package com.velronix.app.ui.customer;

import app.ui.customer.PhoneTextWatcher;

import app.ui.customer.CustomerActionListener;
import app.ui.customer.CustomerDetailConsumer;
import app.ui.customer.PlaceholderRunnable;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.velronix.app.R;
import com.velronix.app.data.local.AppDatabase;

import base.BaseActivity;
import app.ui.binding.CustomerDetailBinding;

import com.velronix.app.data.model.Customer;

import app.repository.CustomerRepository;

import app.background.BackgroundTask;
public class CustomerDetailActivity extends BaseActivity {
    public CustomerDetailBinding binding;
    /**
     * onPause acts on this only when it is non-null, so nothing is handed back to the repository
     * before a customer has been assigned.
     */
    public Customer customer;
    /**
     * Read once in onCreate and reused by every onResume; it is null if the extra was not
     * supplied.
     */
    public String customerId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_customer_detail, null, false);
        // Each lookup sets missingId first; for example, if tv_phone is absent, the eight lookups
        // before it succeed and the throw below reports R.id.tv_phone.
        int missingId = R.id.btn_add_reminder;
        MaterialButton addReminderButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btn_add_reminder);
        if (addReminderButton != null) {
            missingId = R.id.btn_edit;
            MaterialButton editButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btn_edit);
            if (editButton != null) {
                missingId = R.id.btn_whatsapp;
                MaterialButton whatsappButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btn_whatsapp);
                if (whatsappButton != null) {
                    missingId = R.id.et_notes;
                    TextInputEditText notesInput = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.et_notes);
                    if (notesInput != null) {
                        missingId = R.id.rv_customer_orders;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_customer_orders);
                        if (recyclerView != null) {
                            missingId = R.id.tv_initial;
                            TextView initialText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_initial);
                            if (initialText != null) {
                                missingId = R.id.tv_name;
                                TextView nameText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_name);
                                if (nameText != null) {
                                    missingId = R.id.tv_empty_orders;
                                    TextView emptyOrdersText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_empty_orders);
                                    if (emptyOrdersText != null) {
                                        missingId = R.id.tv_phone;
                                        TextView phoneText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_phone);
                                        if (phoneText != null) {
                                            missingId = R.id.tv_customer_segment;
                                            TextView segmentText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_customer_segment);
                                            if (segmentText != null) {
                                                missingId = R.id.toolbar;
                                                MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                                if (toolbar != null) {
                                                    LinearLayout root = (LinearLayout) view;
                                                    // The argument order must match the binding
                                                    // constructor, because several arguments share a
                                                    // type and swapping two of them would still compile.
                                                    binding = new CustomerDetailBinding(root, addReminderButton, editButton,
                                                            whatsappButton, notesInput, recyclerView, initialText,
                                                            nameText, emptyOrdersText, phoneText, segmentText, toolbar);
                                                    setContentView(root);

                                                    setupToolbar((MaterialToolbar) binding.toolbar, true);

                                                    customerId = getIntent().getStringExtra("extra_customer_id");

                                                    ((TextInputEditText) binding.inputField)
                                                            .addTextChangedListener(new PhoneTextWatcher(this, 1));
                                                    ((MaterialButton) binding.secondaryAction)
                                                            .setOnClickListener(new CustomerActionListener(this, 0));
                                                    binding.cardView
                                                            .setOnClickListener(new CustomerActionListener(this, 1));
                                                    ((MaterialButton) binding.actionButton)
                                                            .setOnClickListener(new CustomerActionListener(this, 2));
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
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloading on every resume, not only in onCreate, refreshes the screen after returning
        // from another activity. The read runs off the main thread with 14 as the task's last
        // argument, as AddCustomerActivity does in edit mode.
        CustomerRepository repository = CustomerRepository.getInstance(this);
        CustomerDetailConsumer onLoaded = new CustomerDetailConsumer(this, 0);
        AppDatabase.executor.execute(new BackgroundTask(repository, customerId, onLoaded, 14));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The null check skips the call when nothing has assigned customer yet; otherwise the
        // current object goes to the repository as a BackgroundTask with 13 as its last argument
        // and a PlaceholderRunnable tagged 0 as its callback.
        if (customer != null) {
            CustomerRepository repository = CustomerRepository.getInstance(this);
            PlaceholderRunnable callback = new PlaceholderRunnable(0);
            AppDatabase.executor.execute(new BackgroundTask(repository, customer, callback, 13));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing the binding lets the destroyed view hierarchy be freed.
        binding = null;
    }
}
