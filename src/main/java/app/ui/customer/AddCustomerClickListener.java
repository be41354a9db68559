package app.ui.customer;

import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.TextInputEditText;
import com.velronix.app.R;
import com.velronix.app.data.local.AppDatabase;
import com.velronix.app.data.model.Customer;
import com.velronix.app.data.model.CustomerSegment;
import com.velronix.app.ui.customer.AddCustomerActivity;
import com.velronix.app.ui.customer.ContactPickerActivity;

import app.background.BackgroundTask;
import app.repository.CustomerRepository;

/** Kind 0 picks a contact to fill the form; any other kind saves the customer, new or edited. */
public final class AddCustomerClickListener implements View.OnClickListener {
    public final AddCustomerActivity activity;
    public final int kind;

    public AddCustomerClickListener(AddCustomerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            activity.contactLauncher.launch(new Intent(activity, ContactPickerActivity.class));
            return;
        }
        // Name is required; an empty or spaces-only name only marks the field and nothing is
        // saved.
        String name = textOf(activity.binding.etName).trim();
        if (name.isEmpty()) {
            ((TextInputEditText) activity.binding.etName).setError(activity.getString(R.string.error_required));
            return;
        }
        String phone = textOf(activity.binding.etPhone).trim();
        String address = textOf(activity.binding.etAddress).trim();
        // Status is matched by its shown label; a label no segment has keeps TANPA_STATUS, and
        // with duplicate labels the last match wins.
        String label = ((AutoCompleteTextView) activity.binding.spinnerStatus).getText().toString();
        CustomerSegment segment = CustomerSegment.TANPA_STATUS;
        for (CustomerSegment s : CustomerSegment.values()) {
            if (s.label.equals(label)) segment = s;
        }
        CustomerRepository repository = CustomerRepository.getInstance(activity);
        Customer customer = activity.customer;
        // No loaded customer means a new one; createCustomer does the save.
        if (customer == null) {
            activity.createCustomer(repository, name, phone, address, segment);
            return;
        }
        // The loaded object is changed in place before the update task runs.
        customer.name = name;
        customer.phone = phone;
        customer.address = address;
        customer.segment = segment;
        // The update runs on the database executor; callback kind 0 marks an edit.
        AppDatabase.executor.execute(new BackgroundTask(repository, customer, new CustomerSavedCallback(activity, 0), 13));
    }

    private static String textOf(Object field) {
        // getText may return null; that is read as an empty string.
        CharSequence text = ((TextInputEditText) field).getText();
        return text == null ? "" : text.toString();
    }
}
