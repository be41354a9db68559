/*
 * Provides the form for entering a new order and saves it in the background. onCreate binds the
 * form views, fills the courier dropdown from courierOptions, and starts loading data on
 * AppDatabase.executor, with results returned through a ResultConsumer. saveOrder builds a new
 * Order from values passed in by the caller, marks it with the starting status, and hands it with
 * the repository to a BackgroundTask on the same executor. The submit button's listener receives
 * this activity.
 */
package com.velronix.app.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import app.background.BackgroundTask;

import base.BaseActivity;

import app.ui.auth.ResultConsumer;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velronix.app.R;
import com.velronix.app.data.local.AppDatabase;

import app.tasks.ContactsLoadTask;
import app.ui.binding.ReminderActivityBinding;

import app.callbacks.FabClickListener;
import com.velronix.app.data.model.Customer;
import com.velronix.app.data.model.Order;
import com.velronix.app.data.model.OrderStatus;

import app.repository.OrderRepository;
import app.repository.OrderListTask;
import app.util.AppUtils;
import androidx.viewbinding.ViewBindings;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AddOrderActivity extends BaseActivity {

    /**
     * These are the fixed entries shown in the courier dropdown. Their order here is the order
     * they appear in the list.
     */
    public static final String[] courierOptions = {
            "GoSend", "GrabExpress", "JNE", "Ambil Sendiri"
    };

    public ReminderActivityBinding binding;
    public OrderRepository repository;
    public List items = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each required view is found in turn, with missingId pointing at the view being searched.
        // A missing view stops binding and throws with that view's resource name, so
        // setContentView never runs with an incomplete layout.
        View root = getLayoutInflater().inflate(R.layout.activity_add_order, null, false);
        int missingId = R.id.btn_save_order;
        MaterialButton saveButton = (MaterialButton) ViewBindings.findChildViewById(root, R.id.btn_save_order);
        if (saveButton != null) {
            missingId = R.id.actv_courier;
            AutoCompleteTextView courierInput = (AutoCompleteTextView) ViewBindings.findChildViewById(root, R.id.actv_courier);
            if (courierInput != null) {
                missingId = R.id.actv_customer;
                AutoCompleteTextView customerInput = (AutoCompleteTextView) ViewBindings.findChildViewById(root, R.id.actv_customer);
                if (customerInput != null) {
                    missingId = R.id.et_price;
                    TextInputEditText priceInput = (TextInputEditText) ViewBindings.findChildViewById(root, R.id.et_price);
                    if (priceInput != null) {
                        missingId = R.id.et_note;
                        TextInputEditText noteInput = (TextInputEditText) ViewBindings.findChildViewById(root, R.id.et_note);
                        if (noteInput != null) {
                            missingId = R.id.et_item;
                            TextInputEditText itemInput = (TextInputEditText) ViewBindings.findChildViewById(root, R.id.et_item);
                            if (itemInput != null) {
                                missingId = R.id.til_price;
                                TextInputLayout priceLayout = (TextInputLayout) ViewBindings.findChildViewById(root, R.id.til_price);
                                if (priceLayout != null) {
                                    missingId = R.id.til_customer;
                                    TextInputLayout customerLayout = (TextInputLayout) ViewBindings.findChildViewById(root, R.id.til_customer);
                                    if (customerLayout != null) {
                                        missingId = R.id.til_item;
                                        TextInputLayout itemLayout = (TextInputLayout) ViewBindings.findChildViewById(root, R.id.til_item);
                                        if (itemLayout != null) {
                                            missingId = R.id.toolbar;
                                            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(root, R.id.toolbar);
                                            if (toolbar != null) {
                                                LinearLayout rootLayout = (LinearLayout) root;
                                                binding = new ReminderActivityBinding(rootLayout, saveButton,
                                                        courierInput, customerInput, priceInput, noteInput,
                                                        itemInput, priceLayout, customerLayout, itemLayout, toolbar);
                                                setContentView(rootLayout);
                                                setupToolbar(binding.toolbar, true);

                                                repository = OrderRepository.getInstance(this);

                                                // The binding's titleText field is treated as an
                                                // AutoCompleteTextView here, so the cast fails if
                                                // that field holds a different view type. It
                                                // receives a simple one-line-per-item adapter over
                                                // courierOptions.
                                                AutoCompleteTextView courierView =
                                                        (AutoCompleteTextView) binding.titleText;
                                                courierView.setAdapter(
                                                        new ArrayAdapter<>(
                                                                this,
                                                                android.R.layout.simple_list_item_1,
                                                                courierOptions
                                                        )
                                                );

                                                // Loading runs on the shared database executor, off
                                                // the main thread; its results come back through the
                                                // ResultConsumer.
                                                AppDatabase.executor.execute(
                                                        new OrderListTask(repository, new ResultConsumer(this, 3), 1));

                                                // The listener gets this activity and the value 10.
                                                // It is attached last, after the repository and the
                                                // dropdown are ready.
                                                binding.submitButton.setOnClickListener(new FabClickListener(this, 10));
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
        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * Builds a new order from form values that the caller has already read and checked. Nothing
     * here validates the inputs: item, price, courier and note are copied as given. The saving
     * itself runs off the main thread.
     */
    public final void saveOrder(Customer customer,
                                String customerName, String item, long price,
                                String courier, String note) {
        Order order = new Order();
        // A random UUID string is used, so the ID is made on the device and does not depend on the
        // database.
        order.id = UUID.randomUUID().toString();
        order.userId = AppUtils.getUserId();
        // When no saved customer was picked, the order gets an empty customerId and the typed
        // customerName. When one was picked, its id and name are used and the customerName
        // argument is ignored. For example, typing "Ana" without picking a customer saves
        // customerId "" with name "Ana".
        order.customerId = customer == null ? "" : customer.id;
        order.customerName = customer == null ? customerName : customer.name;
        order.item = item;
        order.harga = price;
        order.kurir = courier;
        order.catatan = note;
        // Every new order starts at MASUK, which is also the first step shown on the detail
        // screen's status bar. deleted is set to false so the order is not hidden.
        order.status = OrderStatus.MASUK;
        // The creation time is in epoch milliseconds; completedAt stays null until the order is
        // completed.
        order.createdAt = System.currentTimeMillis();
        order.completedAt = null;
        order.deleted = false;

        // The repository, the finished order and a ContactsLoadTask bound to this activity go
        // together to one BackgroundTask, with 17 as its selector. All of it runs on
        // AppDatabase.executor rather than the main thread.
        AppDatabase.executor.execute(
                new BackgroundTask(repository, order, new ContactsLoadTask(this, 7), 17));
    }
}
