package app.ui.customer;

import android.widget.Toast;

import com.velronix.app.R;
import com.velronix.app.ui.customer.AddCustomerActivity;

/** After a customer is saved (kind 1 new, 0 edited): says so and closes the form. */
public final class CustomerSavedCallback implements Runnable {
    public final AddCustomerActivity activity;
    public final int kind;

    public CustomerSavedCallback(AddCustomerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The same message for new and edited customers; kind does not change it.
        Toast.makeText(activity, R.string.msg_customer_saved, Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
