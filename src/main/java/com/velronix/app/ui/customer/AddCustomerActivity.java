/*
 * Builds the add-or-edit customer form by binding seven views from the inflated layout. The intent
 * extra extra_edit_customer_id then picks one of two modes. In edit mode the existing record is
 * loaded on AppDatabase.executor and passed to a ResultConsumer. In add mode the fields are
 * prefilled from intent extras and the pick-contact button is wired. The save button is wired in
 * both modes, and createCustomer builds a fresh Customer and submits it through the same executor
 * with a CustomerSavedCallback.
 */
package com.velronix.app.ui.customer;

import app.callbacks.ResultCallback;
import app.ui.auth.ResultConsumer;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.velronix.app.R;
import com.velronix.app.data.local.AppDatabase;

import java.util.UUID;

import com.velronix.app.databinding.AddCustomerBinding;

import base.BaseActivity;
import com.velronix.app.data.model.Customer;
import com.velronix.app.data.model.CustomerSegment;

import app.repository.CustomerRepository;

import app.background.BackgroundTask;
import app.ui.customer.AddCustomerClickListener;
import app.ui.customer.CustomerSavedCallback;

import app.util.AppUtils;
public class AddCustomerActivity extends BaseActivity {
    /**
     * Assigned only after every required view has been found in onCreate, and left null if
     * onCreate throws.
     */
    public AddCustomerBinding binding;
    public Customer customer;
    /**
     * Registered in the constructor, before onCreate, because activity-result launchers must be
     * registered before the activity reaches the STARTED state; its results go to a ResultCallback
     * tagged 9.
     */
    public final ActivityResultLauncher contactLauncher;

    public AddCustomerActivity() {
        ActivityResultContract contract = new ActivityResultContracts.StartActivityForResult();
        contactLauncher = registerForActivityResult(contract, new ResultCallback(this, 9));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_add_customer, null, false);
        // missingId always holds the ID of the view about to be looked up, so a null lookup makes
        // the nested ifs fall through to the throw with that ID; for example, a layout without
        // et_address leaves missingId at R.id.et_address.
        int missingId = R.id.btn_save;
        MaterialButton saveButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btn_save);
        if (saveButton != null) {
            missingId = R.id.actv_segment;
            AutoCompleteTextView segmentDropdown = (AutoCompleteTextView) ViewBindings.findChildViewById(view, R.id.actv_segment);
            if (segmentDropdown != null) {
                missingId = R.id.et_address;
                TextInputEditText addressInput = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.et_address);
                if (addressInput != null) {
                    missingId = R.id.et_name;
                    TextInputEditText nameInput = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.et_name);
                    if (nameInput != null) {
                        missingId = R.id.et_phone;
                        TextInputEditText phoneInput = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.et_phone);
                        if (phoneInput != null) {
                            missingId = R.id.tv_pick_contact;
                            TextView pickContactText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_pick_contact);
                            if (pickContactText != null) {
                                missingId = R.id.toolbar;
                                MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                if (toolbar != null) {
                                    // The cast assumes the layout root is a LinearLayout; any
                                    // other root type fails here with ClassCastException.
                                    LinearLayout root = (LinearLayout) view;
                                    AddCustomerBinding newBinding = new AddCustomerBinding();
                                    newBinding.btnSave = saveButton;
                                    newBinding.spinnerStatus = segmentDropdown;
                                    newBinding.etAddress = addressInput;
                                    newBinding.etName = nameInput;
                                    newBinding.etPhone = phoneInput;
                                    newBinding.btnPickContact = pickContactText;
                                    newBinding.toolbar = toolbar;
                                    binding = newBinding;
                                    setContentView(root);

                                    setupToolbar((MaterialToolbar) binding.toolbar, true);

                                    // These three labels are the only dropdown choices, and the
                                    // last one is also the default set in add mode below.
                                    String[] statuses = {"VIP", "Loyal", "Tanpa Status"};
                                    ((AutoCompleteTextView) binding.spinnerStatus)
                                            .setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                                            statuses));

                                    // getStringExtra returns null when the extra is absent, so any
                                    // non-null ID means edit mode and null means add mode.
                                    String editCustomerId = getIntent().getStringExtra("extra_edit_customer_id");

                                    if (editCustomerId != null) {
                                        getSupportActionBar().setTitle(R.string.title_edit_customer);
                                        ((MaterialButton) binding.btnSave).setText(R.string.btn_update);
                                        ((TextView) binding.btnPickContact).setVisibility(View.GONE);
                                        CustomerRepository repository = CustomerRepository.getInstance(this);
                                        ResultConsumer onLoaded = new ResultConsumer(this, 1);
                                        // The lookup runs on the database executor rather than the
                                        // main thread, with 14 as the task's last argument, and
                                        // the result goes to the ResultConsumer tagged 1.
                                        AppDatabase.executor.execute(
                                                new BackgroundTask(repository, editCustomerId, onLoaded, 14));
                                    } else {
                                        getSupportActionBar().setTitle(R.string.title_add_customer);
                                        ((MaterialButton) binding.btnSave).setText(R.string.btn_save);
                                        ((AutoCompleteTextView) binding.spinnerStatus).setText("Tanpa Status", false);

                                        ((TextInputEditText) binding.etName)
                                                .setText(getIntent().getStringExtra("extra_prefill_name"));
                                        ((TextInputEditText) binding.etPhone)
                                                .setText(getIntent().getStringExtra("extra_prefill_phone"));

                                        ((TextView) binding.btnPickContact)
                                                .setOnClickListener(new AddCustomerClickListener(this, 0));
                                    }

                                    ((MaterialButton) binding.btnSave)
                                            .setOnClickListener(new AddCustomerClickListener(this, 1));
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; getResourceName puts the full resource
        // name of the missing view into the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Every new customer gets a random UUID string as its id, the current user's id from AppUtils,
     * zero orderCount and lifetimeSpend, empty notes and deleted set to false; only name, phone,
     * address and segment come from the caller.
     */
    public final void createCustomer(CustomerRepository repo, String name, String phone, String address, CustomerSegment segment) {
        Customer newCustomer = new Customer();
        newCustomer.id = UUID.randomUUID().toString();
        newCustomer.userId = AppUtils.getUserId();
        newCustomer.name = name;
        newCustomer.phone = phone;
        newCustomer.address = address;
        newCustomer.segment = segment;
        newCustomer.orderCount = 0;
        newCustomer.lifetimeSpend = 0L;
        newCustomer.notes = "";
        newCustomer.deleted = false;

        // The record is built on the calling thread, but the write goes through
        // AppDatabase.executor as a BackgroundTask with 15 as its last argument, where the
        // edit-mode load uses 14.
        CustomerSavedCallback callback = new CustomerSavedCallback(this, 1);
        AppDatabase.executor.execute(new BackgroundTask(repo, newCustomer, callback, 15));
    }
}
