/*
 * Builds the form for adding a reminder. onCreate inflates the layout, checks that every required
 * view exists, and wraps the views in a ReminderActivityBinding. It then fills the type dropdown
 * and starts two background loads on AppDatabase.executor, one through OrderRepository and one
 * through CustomerRepository, each handing its result to a ReminderDataConsumer that holds this
 * activity. The chosen type decides, through updateFieldVisibility, which of two extra fields are
 * shown. selectedTime and the two option maps are public state shared with the listener and
 * consumer objects built here.
 */
package com.velronix.app.ui.reminder;

import base.BaseActivity;
import app.ui.binding.ReminderActivityBinding;
import app.reminder.ui.AddReminderClickListener;
import app.reminder.ui.AddReminderItemClickListener;
import app.reminder.ui.ReminderDataConsumer;
import app.repository.CustomerRepository;
import app.repository.OrderListTask;
import app.repository.OrderRepository;
import app.profile.SwitchRunnable;
import app.text.TextBuilder;
import androidx.viewbinding.ViewBindings;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velronix.app.R;
import com.velronix.app.data.model.ReminderType;
import com.velronix.app.data.local.AppDatabase;

import java.util.Calendar;
import java.util.LinkedHashMap;

public class AddReminderActivity extends BaseActivity {

    /**
     * Set near the end of onCreate and cleared in onDestroy, so it is null before the form is
     * built and after the activity is destroyed.
     */
    public ReminderActivityBinding binding;
    /**
     * Taken from the "extra_preselect_customer_id" intent extra and null when that extra is
     * absent; this class only stores it and never reads it back.
     */
    public String preselectedCustomerId;
    /**
     * Raw LinkedHashMaps iterate in insertion order, so any dropdown built from them keeps the
     * order in which entries were put; nothing in this class adds entries.
     */
    public final LinkedHashMap orderOptions = new LinkedHashMap();
    public final LinkedHashMap customerOptions = new LinkedHashMap();
    /**
     * Holds the current time when the activity object is constructed; onCreate then moves it one
     * hour ahead before showing it.
     */
    public final Calendar selectedTime = Calendar.getInstance();

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated with no parent and attachToRoot false; the view joins the window only through
        // setContentView once every lookup below has succeeded.
        View rootView = getLayoutInflater().inflate(R.layout.activity_add_reminder, null, false);

        // missingId always holds the ID of the view looked up last, so the exception at the end can name
        // the first view missing from the layout.
        int missingId = R.id.btn_save_reminder;
        // findChildViewById searches rootView's descendants, and a null result means the layout
        // has no view with that ID, which sends control to the throw after the nested checks.
        MaterialButton saveButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.btn_save_reminder);
        if (saveButton != null) {
            missingId = R.id.actv_type;
            AutoCompleteTextView typeDropdown = (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, R.id.actv_type);
            if (typeDropdown != null) {
                missingId = R.id.actv_order;
                AutoCompleteTextView orderDropdown = (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, R.id.actv_order);
                if (orderDropdown != null) {
                    missingId = R.id.actv_link_customer;
                    AutoCompleteTextView customerDropdown = (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, R.id.actv_link_customer);
                    if (customerDropdown != null) {
                        missingId = R.id.et_content;
                        TextInputEditText dateInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.et_content);
                        if (dateInput != null) {
                            missingId = R.id.et_reminder_title;
                            TextInputEditText titleInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.et_reminder_title);
                            if (titleInput != null) {
                                missingId = R.id.til_link_customer;
                                TextInputLayout customerLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.til_link_customer);
                                if (customerLayout != null) {
                                    missingId = R.id.til_reminder_title;
                                    TextInputLayout titleLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.til_reminder_title);
                                    if (titleLayout != null) {
                                        missingId = R.id.til_order;
                                        TextInputLayout orderLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.til_order);
                                        if (orderLayout != null) {
                                            missingId = R.id.toolbar;
                                            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                            if (toolbar != null) {
                                                // The root of activity_add_reminder must be a
                                                // LinearLayout, or this cast fails with a
                                                // ClassCastException.
                                                LinearLayout root = (LinearLayout) rootView;
                                                binding = new ReminderActivityBinding(
                                                        root,
                                                        saveButton,
                                                        typeDropdown,
                                                        orderDropdown,
                                                        customerDropdown,
                                                        dateInput,
                                                        titleInput,
                                                        customerLayout,
                                                        titleLayout,
                                                        orderLayout,
                                                        toolbar
                                                );
                                                setContentView(root);
                                                setupToolbar(binding.toolbar, true);

                                                // The list position of each label lines up with type
                                                // numbers 1 to 3, which ReminderType.label turns back into these
                                                // labels.
                                                String[] typeLabels = {"Pengingat Pembayaran", "Follow-up Pelanggan", "Lainnya"};
                                                ((AutoCompleteTextView) binding.titleText).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, typeLabels));
                                                ((AutoCompleteTextView) binding.titleText).setOnItemClickListener(new AddReminderItemClickListener(this));

                                                // With no preselected type the dropdown starts on
                                                // the label for type 1, the first entry; with one,
                                                // ReminderType.valueOf turns the extra's string into
                                                // a type number, and setText with false fills the
                                                // field without starting the dropdown's filtering.
                                                String preselectedType = getIntent().getStringExtra("extra_preselect_type");
                                                preselectedCustomerId = getIntent().getStringExtra("extra_preselect_customer_id");
                                                ((AutoCompleteTextView) binding.titleText).setText(ReminderType.label(preselectedType != null ? ReminderType.valueOf(preselectedType) : 1), false);
                                                // Run directly because setting the text in code does
                                                // not go through the item click listener, so without
                                                // this call the extra fields would not match the
                                                // preselected type.
                                                updateFieldVisibility();

                                                // Both loads run on AppDatabase.executor and
                                                // onCreate returns without waiting for them, so
                                                // their results arrive later through the two
                                                // consumers, each built with a different int
                                                // argument.
                                                OrderRepository orderRepository = OrderRepository.getInstance(this);
                                                ReminderDataConsumer orderConsumer = new ReminderDataConsumer(this, 1);
                                                AppDatabase.executor.execute(new OrderListTask(orderRepository, orderConsumer, 0));

                                                CustomerRepository customerRepository = CustomerRepository.getInstance(this);
                                                ReminderDataConsumer customerConsumer = new ReminderDataConsumer(this, 0);
                                                AppDatabase.executor.execute(new SwitchRunnable(8, customerRepository, customerConsumer));

                                                // Adds one hour of wall-clock time, so a form opened
                                                // at 14:20 shows 15:20. Calendar carries the
                                                // overflow, so 23:30 becomes 00:30 on the next day.
                                                selectedTime.add(Calendar.HOUR_OF_DAY, 1);
                                                ((TextInputEditText) binding.headerView).setText(DateFormat.format("d MMM yyyy, HH:mm", selectedTime));
                                                ((TextInputEditText) binding.headerView).setOnClickListener(new AddReminderClickListener(this, 0));
                                                // The date field and the save button share
                                                // AddReminderClickListener and are told apart only
                                                // by its second argument, 0 or 1.
                                                binding.submitButton.setOnClickListener(new AddReminderClickListener(this, 1));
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
        // Reached only when a lookup returned null; getResourceName gives the full
        // package:type/name of that ID for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Released so the view tree is not held after destruction; any later code that reads
        // binding sees null.
        binding = null;
    }

    /**
     * Reads the dropdown's current text rather than a stored type number, so the visibility always
     * follows whatever label the field shows.
     */
    public final void updateFieldVisibility() {
        String selected = ((AutoCompleteTextView) binding.titleText).getText().toString();
        // Text that matches no type label counts as type 3.
        int selectedType = 3;
        // Checks each type number from TextBuilder.values(3) and keeps the first whose
        // ReminderType.label equals the text. For example, "Follow-up Pelanggan" matches type 2,
        // which shows caption and hides toggleGroup.
        for (int type : TextBuilder.values(3)) {
            if (ReminderType.label(type).equals(selected)) {
                selectedType = type;
                break;
            }
        }
        // The two fields exclude each other: type 1 shows only toggleGroup, type 2 shows only
        // caption, and type 3 hides both.
        binding.toggleGroup.setVisibility(selectedType == 1 ? View.VISIBLE : View.GONE);
        binding.caption.setVisibility(selectedType == 2 ? View.VISIBLE : View.GONE);
    }
}
