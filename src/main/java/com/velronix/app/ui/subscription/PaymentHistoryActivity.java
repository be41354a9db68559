/*
 * Lists a user's payments. onCreate only builds the layout: the payment list container, the
 * empty-state text and the toolbar. Each onResume reloads by querying the Firestore payments
 * collection for documents whose userId matches the current user ID. Both outcomes of that query
 * go to PaymentHistoryListener instances bound to this activity, and onDestroy clears the binding
 * afterwards.
 */
package com.velronix.app.ui.subscription;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

import com.velronix.app.R;

import app.util.AppUtils;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;

import com.velronix.app.databinding.ContactPickerBinding;

import base.BaseActivity;

public class PaymentHistoryActivity extends BaseActivity {

    /**
     * Null before onCreate completes and after onDestroy.
     */
    public ContactPickerBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_payment_history, null, false);
        // Advanced to each view in turn, so the exception names the first missing one.
        int missingId = R.id.ll_payments;
        LinearLayout list = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_payments);
        if (list != null) {
            missingId = R.id.tv_payments_empty;
            TextView emptyText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_payments_empty);
            if (emptyText != null) {
                missingId = R.id.toolbar;
                MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                if (toolbar != null) {
                    LinearLayout layout = (LinearLayout) view;
                    binding = new ContactPickerBinding(layout, list, emptyText, toolbar);
                    setContentView(layout);
                    setupToolbar(binding.toolbar, true);
                    return;
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloading on every resume keeps the list current after returning from other screens, at
        // the cost of one query per resume.
        loadPayments();
    }

    public final void loadPayments() {
        String userId = AppUtils.getUserId();
        // With an empty user ID there is nothing to query, so the list is cleared and the empty
        // message is shown directly.
        if (userId.isEmpty()) {
            ((LinearLayout) binding.contactList).removeAllViews();
            binding.emptyText.setVisibility(View.VISIBLE);
            return;
        }
        Query payments = FirebaseFirestore.getInstance().collection("payments");
        // The query runs asynchronously; success and failure are each handled by a separate
        // PaymentHistoryListener instance on this activity.
        payments.whereEqualTo("userId", userId).get()
                .addOnSuccessListener(new PaymentHistoryListener(this))
                .addOnFailureListener(new PaymentHistoryListener(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Released so the destroyed activity no longer holds its views.
        binding = null;
    }
}
