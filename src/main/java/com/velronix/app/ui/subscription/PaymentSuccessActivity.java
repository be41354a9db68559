/*
 * Shows the result of a payment. It builds the order card (dashboard button, progress bar, order
 * ID, plan name and status text) and fills the order ID and plan from the intent extras
 * extra_order_id and extra_plan. It then asks the Firebase callable function checkPaymentStatus
 * about that order. Completion of the call is handled by a ResultCallback bound to this activity.
 * With no order ID, the call is skipped and the progress bar is hidden.
 * PaymentWebActivity.openSuccess starts this screen with both extras.
 */
package com.velronix.app.ui.subscription;

import com.google.android.gms.tasks.OnCompleteListener;

import app.callbacks.FabClickListener;
import app.callbacks.ResultCallback;
import com.velronix.app.R;
import com.velronix.app.databinding.OrderCardBinding;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import java.util.HashMap;

import base.BaseActivity;
import com.google.firebase.functions.FirebaseFunctions;

public class PaymentSuccessActivity extends BaseActivity {

    /**
     * Null before onCreate completes and after onDestroy.
     */
    public OrderCardBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_payment_success, null, false);
        // Set to the ID of each view before its lookup, so the exception names the first one
        // missing.
        int missingId = R.id.btn_to_dashboard;
        MaterialButton dashboardButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btn_to_dashboard);
        if (dashboardButton != null) {
            missingId = R.id.progress_status;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_status);
            if (progressBar != null) {
                missingId = R.id.tv_order_id;
                TextView orderIdText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_order_id);
                if (orderIdText != null) {
                    missingId = R.id.tv_plan_name;
                    TextView planText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_plan_name);
                    if (planText != null) {
                        missingId = R.id.tv_status;
                        TextView messageText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_status);
                        if (messageText != null) {
                            LinearLayout layout = (LinearLayout) view;
                            binding = new OrderCardBinding(layout, dashboardButton, progressBar, orderIdText, planText,
                                    messageText);
                            setContentView(layout);

                            final String orderId = getIntent().getStringExtra("extra_order_id");
                            // Only the exact value seller_yearly shows the yearly title; any other
                            // value, including null, shows the monthly plan name.
                            String plan = getIntent().getStringExtra("extra_plan");

                            ((TextView) binding.orderIdText).setText(orderId);
                            ((TextView) binding.planText)
                                    .setText(getString("seller_yearly".equals(plan) ? R.string.plan_yearly_title : R.string.plan_monthly_name));

                            ((MaterialButton) binding.button).setOnClickListener(new FabClickListener(this, 16));

                            // The dashboard button is already wired above, so it still works when
                            // no order ID arrived. In that case the spinner is hidden and a
                            // no-order message is shown instead of a status check.
                            if (orderId == null) {
                                ((ProgressBar) binding.progressBar).setVisibility(View.GONE);
                                ((TextView) binding.messageText).setText(R.string.payment_no_order);
                                return;
                            }

                            // The callable receives a map with the single key orderId as its
                            // request data.
                            HashMap<String, Object> data = new HashMap<>();
                            data.put("orderId", orderId);
                            // addOnCompleteListener fires on success and failure alike, so
                            // ResultCallback receives both outcomes through the task.
                            FirebaseFunctions.getInstance().getHttpsCallable("checkPaymentStatus").call(data)
                                    .addOnCompleteListener((OnCompleteListener) new ResultCallback(this, 18));
                            return;
                        }
                    }
                }
            }
        }
        // Reached only if one of the five lookups failed.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Released so the destroyed activity no longer holds its views.
        binding = null;
    }
}
