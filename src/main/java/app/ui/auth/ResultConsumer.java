package app.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.room.RoomDatabase;
import com.velronix.app.R;
import com.velronix.app.data.model.Customer;
import com.velronix.app.data.model.Order;
import com.velronix.app.data.model.Reminder;
import com.velronix.app.data.model.Template;
import com.velronix.app.data.local.CustomerDao;
import com.velronix.app.data.local.OrderDao;
import com.velronix.app.data.local.ReminderDao;
import com.velronix.app.data.local.TemplateDao;
import app.ui.customer.ContactItem;
import app.ui.customer.CustomerListAdapter;
import app.ui.settings.SettingsFragment;
import com.google.android.material.snackbar.Snackbar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.velronix.app.ui.auth.RegisterActivity;
import com.velronix.app.ui.customer.AddCustomerActivity;
import com.velronix.app.ui.customer.ContactPickerActivity;
import com.velronix.app.ui.dashboard.DashboardActivity;
import com.velronix.app.ui.order.AddOrderActivity;
import com.velronix.app.ui.quickreply.EditTemplateActivity;
import com.velronix.app.ui.quickreply.QuickReplyActivity;
import com.velronix.app.ui.subscription.UpgradeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** Consumer whose action on {@link #target} is chosen by {@link #index}. */
public final class ResultConsumer implements Consumer {
    /**
     * Each index expects a given target type and value type; a wrong pairing fails with a
     * ClassCastException.
     */
    public final int index;
    public final Object target;

    public ResultConsumer(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        String message;
        switch (this.index) {
            case 0:
                RegisterActivity registerActivity = (RegisterActivity) this.target;
                Intent intent = new Intent(registerActivity, DashboardActivity.class);
                // Flags start the dashboard as a new task and clear the old one, so back does not
                // return to registration.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                registerActivity.startActivity(intent);
                break;
            case 1:
                AddCustomerActivity customerActivity = (AddCustomerActivity) this.target;
                customerActivity.customer = (Customer) obj;
                // A null customer stores null and leaves the form fields unchanged.
                if (((Customer) obj) != null) {
                    ((TextInputEditText) customerActivity.binding.etName).setText(customerActivity.customer.name);
                    ((TextInputEditText) customerActivity.binding.etPhone).setText(customerActivity.customer.phone);
                    ((TextInputEditText) customerActivity.binding.etAddress).setText(customerActivity.customer.address);
                    ((AutoCompleteTextView) customerActivity.binding.spinnerStatus).setText(customerActivity.customer.segment.label, false);
                    break;
                }
                break;
            case 2:
                ContactItem contact = (ContactItem) obj;
                ContactPickerActivity pickerActivity = (ContactPickerActivity) this.target;
                Intent intent2 = new Intent();
                intent2.putExtra("extra_contact_name", contact.name);
                intent2.putExtra("extra_contact_phone", contact.phone);
                // RESULT_OK carries the picked name and phone.
                pickerActivity.setResult(Activity.RESULT_OK, intent2);
                pickerActivity.finish();
                break;
            case 3:
                List customers = (List) obj;
                AddOrderActivity orderActivity = (AddOrderActivity) this.target;
                orderActivity.items = customers;
                ArrayList names = new ArrayList<>();
                // Adapter entries follow the order of items, so position matches the customer at
                // that index.
                for (Customer customer : (List<Customer>) orderActivity.items) {
                    names.add(customer.name);
                }
                ((AutoCompleteTextView) orderActivity.binding.subtitleText).setAdapter(new ArrayAdapter<>(orderActivity, android.R.layout.simple_list_item_1, names));
                break;
            case 4:
                EditTemplateActivity templateActivity = (EditTemplateActivity) this.target;
                Template template = (Template) obj;
                // A missing template ends the edit screen instead of showing an empty form.
                if (template == null) {
                    templateActivity.finish();
                } else {
                    templateActivity.template = template;
                    templateActivity.getSupportActionBar().setTitle(R.string.title_edit_template);
                    ((MaterialButton) templateActivity.binding.saveButton).setText(R.string.btn_save_changes);
                    ((TextInputEditText) templateActivity.binding.titleInput).setText(templateActivity.template.title);
                    ((AutoCompleteTextView) templateActivity.binding.categoryInput).setText(templateActivity.template.category, false);
                    ((TextInputEditText) templateActivity.binding.contentInput).setText(templateActivity.template.body);
                }
                break;
            case 5:
                List templates = (List) obj;
                QuickReplyActivity quickReplyActivity = (QuickReplyActivity) this.target;
                CustomerListAdapter customerListAdapter = quickReplyActivity.adapter;
                customerListAdapter.payload = templates;
                customerListAdapter.notifyDataSetChanged();
                // Exactly one of the empty label and the list is visible.
                quickReplyActivity.binding.emptyView.setVisibility(templates.isEmpty() ? View.VISIBLE : View.GONE);
                quickReplyActivity.binding.rvTemplates.setVisibility(templates.isEmpty() ? View.GONE : View.VISIBLE);
                break;
            case 6:
                String exportedName = (String) obj;
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                // A null binding means the view is gone, so no toast is shown.
                if (settingsFragment.binding != null) {
                    // A null string picks the message that takes no argument.
                    if (exportedName == null) {
                        Toast.makeText(settingsFragment.requireContext(), R.string.msg_export_failed_write, Toast.LENGTH_SHORT).show();
                        break;
                    } else {
                        Toast.makeText(settingsFragment.requireContext(), settingsFragment.getString(R.string.msg_export_done, exportedName), Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
                break;
            case 7:
                message = (String) obj;
                UpgradeActivity upgradeActivity = (UpgradeActivity) this.target;
                ((MaterialButton) upgradeActivity.binding.submitButton).setEnabled(true);
                Snackbar.make((LinearLayout) upgradeActivity.binding.root, message, Snackbar.LENGTH_LONG).show();
                break;
            case 8:
                TemplateDao templateDao = (TemplateDao) this.target;
                Template updatedTemplate = (Template) obj;
                RoomDatabase templateDb = templateDao.database;
                // Database updates must run off the main thread; this throws otherwise.
                templateDb.assertNotMainThread();
                templateDb.beginTransaction();
                try {
                    templateDao.update(updatedTemplate);
                    templateDb.setTransactionSuccessful();
                } finally {
                    templateDb.endTransaction();
                }
                break;
            case 9:
                ReminderDao reminderDao = (ReminderDao) this.target;
                Reminder reminder = (Reminder) obj;
                RoomDatabase reminderDb = reminderDao.database;
                reminderDb.assertNotMainThread();
                reminderDb.beginTransaction();
                try {
                    reminderDao.update(reminder);
                    reminderDb.setTransactionSuccessful();
                } finally {
                    reminderDb.endTransaction();
                }
                break;
            case 10:
                OrderDao orderDao = (OrderDao) this.target;
                Order order = (Order) obj;
                RoomDatabase orderDb = orderDao.database;
                orderDb.assertNotMainThread();
                orderDb.beginTransaction();
                try {
                    orderDao.update(order);
                    orderDb.setTransactionSuccessful();
                } finally {
                    orderDb.endTransaction();
                }
                break;
            // The default case covers every index above 10 and treats the target as a customer
            // DAO.
            default:
                CustomerDao customerDao = (CustomerDao) this.target;
                Customer updatedCustomer = (Customer) obj;
                RoomDatabase customerDb = customerDao.database;
                customerDb.assertNotMainThread();
                customerDb.beginTransaction();
                try {
                    customerDao.update(updatedCustomer);
                    customerDb.setTransactionSuccessful();
                } finally {
                    customerDb.endTransaction();
                }
                break;
        }
    }
}
