package app.ui.customer;

import android.text.Editable;
import android.text.TextWatcher;

import com.velronix.app.ui.customer.CustomerDetailActivity;

/** Keeps the shown customer's notes as they are typed; the screen saves them when it pauses. */
public final class PhoneTextWatcher implements TextWatcher {
    public final CustomerDetailActivity activity;
    public final int kind;

    public PhoneTextWatcher(CustomerDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Text can change before the customer is loaded; those edits are not kept.
        if (activity.customer != null) {
            // Only the in-memory customer changes; nothing is written here.
            activity.customer.notes = s.toString();
        }
    }
}
