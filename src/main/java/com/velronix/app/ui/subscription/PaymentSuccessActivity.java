package com.velronix.app.ui.subscription;

import com.google.android.gms.tasks.OnCompleteListener;

import app.callbacks.FabClickListener;
import app.callbacks.ResultCallback;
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

/**
 * Shows the result of a checkout and asks the backend function checkPaymentStatus to confirm the
 * order.
 */
public class PaymentSuccessActivity extends BaseActivity {

    public OrderCardBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131427373, null, false);
        // Updated before each lookup so the exception reports the first missing view.
        int missingId = 2131230841;
        MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(view, 2131230841);
        if (button != null) {
            missingId = 2131231220;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131231220);
            if (progressBar != null) {
                missingId = 2131231386;
                TextView orderIdText = (TextView) ViewBindings.findChildViewById(view, 2131231386);
                if (orderIdText != null) {
                    missingId = 2131231396;
                    TextView planText = (TextView) ViewBindings.findChildViewById(view, 2131231396);
                    if (planText != null) {
                        missingId = 2131231417;
                        TextView messageText = (TextView) ViewBindings.findChildViewById(view, 2131231417);
                        if (messageText != null) {
                            LinearLayout layout = (LinearLayout) view;
                            binding = new OrderCardBinding(layout, button, progressBar, orderIdText, planText,
                                    messageText, 15);
                            setContentView(layout);

                            // Both extras come from PaymentWebActivity.openSuccess and may be null
                            // if the activity is started another way.
                            final String orderId = getIntent().getStringExtra("extra_order_id");
                            String plan = getIntent().getStringExtra("extra_plan");

                            ((TextView) binding.orderIdText).setText(orderId);
                            ((TextView) binding.planText)
                                    .setText(getString("seller_yearly".equals(plan) ? 2131820931 : 2131820922));

                            ((MaterialButton) binding.button).setOnClickListener(new FabClickListener(this, 16));

                            // Without an order ID the status cannot be checked, so the spinner is
                            // hidden and a message shown instead.
                            if (orderId == null) {
                                ((ProgressBar) binding.progressBar).setVisibility(View.GONE);
                                ((TextView) binding.messageText).setText(2131820909);
                                return;
                            }

                            // The callable receives a map with the single key orderId.
                            HashMap<String, Object> data = new HashMap<>();
                            data.put("orderId", orderId);
                            FirebaseFunctions.getInstance().getHttpsCallable("checkPaymentStatus").call(data)
                                    .addOnCompleteListener((OnCompleteListener) new ResultCallback(this, 18));
                            return;
                        }
                    }
                }
            }
        }
        // Reached only if one of the five required views is missing.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Released so the status callback arriving after destruction does not hold or update the
        // old views.
        binding = null;
    }
}
