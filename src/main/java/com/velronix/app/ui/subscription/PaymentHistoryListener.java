package com.velronix.app.ui.subscription;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.reminders.CurrencyFormat;
import app.ui.binding.RowBinding;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.velronix.app.R;

/** Lists the user's payments, newest first, or shows the empty text when there are none or they could not be read. */
public final class PaymentHistoryListener implements OnSuccessListener<QuerySnapshot>, OnFailureListener {
    public final PaymentHistoryActivity activity;

    public PaymentHistoryListener(PaymentHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(QuerySnapshot snapshot) {
        // The screen was destroyed before the query finished, so there is nothing to fill.
        if (activity.binding == null) return;
        LinearLayout list = (LinearLayout) activity.binding.contactList;
        // Cleared before refilling, so a repeated success does not add the rows twice.
        list.removeAllViews();
        // Sorted on a copy, which leaves the snapshot's own list untouched.
        java.util.List<DocumentSnapshot> payments = new java.util.ArrayList<>(snapshot.getDocuments());
        // b is compared before a to get newest first. A payment with no createdAt counts as 0 and
        // sorts last.
        payments.sort((a, b) -> Long.compare(valueOf(b.getLong("createdAt")), valueOf(a.getLong("createdAt"))));
        for (DocumentSnapshot payment : payments) {
            RowBinding row = RowBinding.bind(LayoutInflater.from(activity).inflate(R.layout.item_payment, list, false));
            // Any plan other than seller_yearly, including a missing one, is shown with the
            // monthly title.
            row.titleView.setText("seller_yearly".equals(payment.getString("plan")) ? R.string.plan_yearly_title : R.string.plan_monthly_title);
            row.subtitleView.setText(payment.getString("orderId"));
            row.dateView.setText(DateFormat.format("d MMM yyyy, HH:mm", valueOf(payment.getLong("createdAt"))));
            row.amountView.setText(CurrencyFormat.format(valueOf(payment.getLong("amount"))));
            row.statusView.setText(payment.getString("status"));
            list.addView(row.cardView);
        }
        activity.binding.emptyText.setVisibility(payments.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailure(Exception e) {
        if (activity.binding == null) return;
        ((LinearLayout) activity.binding.contactList).removeAllViews();
        activity.binding.emptyText.setVisibility(View.VISIBLE);
    }

    /**
     * Treats a missing number as 0, which keeps unboxing from throwing.
     */
    private static long valueOf(Long value) {
        return value == null ? 0L : value;
    }
}
