/*
 * Click handler for the customer detail screen, with its behaviour fixed by the action code given
 * at construction. Action 0 opens a phone dialog for the customer's number, and action 1 starts
 * reminder creation preset to a follow-up for this customer. Any other value opens the customer
 * form in edit mode. It reads activity.customer only when clicked, so that field must already hold
 * a loaded customer.
 */
package app.ui.customer;

import android.content.Intent;
import android.view.View;

import com.velronix.app.ui.customer.AddCustomerActivity;
import com.velronix.app.ui.customer.CustomerDetailActivity;
import com.velronix.app.ui.reminder.AddReminderActivity;

import app.util.DialogUtils;

public final class CustomerActionListener implements View.OnClickListener {
    public final int action;
    public final CustomerDetailActivity activity;

    public CustomerActionListener(CustomerDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CustomerDetailActivity activity = this.activity;
        switch (action) {
            case 0:
                DialogUtils.showPhoneDialog(activity, activity.customer.phone, null);
                return;
            case 1:
                {
                    Intent intent = new Intent(activity, AddReminderActivity.class);
                    intent.putExtra("extra_preselect_type", "FOLLOW_UP");
                    intent.putExtra("extra_preselect_customer_id", activity.customer.id);
                    activity.startActivity(intent);
                    return;
                }
            // Any code other than 0 or 1 lands here.
            default:
                {
                    Intent intent = new Intent(activity, AddCustomerActivity.class);
                    intent.putExtra("extra_edit_customer_id", activity.customer.id);
                    activity.startActivity(intent);
                    return;
                }
        }
    }
}
