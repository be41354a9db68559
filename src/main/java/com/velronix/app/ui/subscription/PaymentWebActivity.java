/*
 * Runs a hosted payment page in a WebView. onCreate reads a snap token, order ID and plan from the
 * intent. It then either shows a persistent error Snackbar when the token is missing, or loads the
 * payment page for that token. handleUrl sorts URLs into external-app deep links, success, pending
 * and failure. Success and pending both go through openSuccess, which starts
 * PaymentSuccessActivity with the order ID and plan in a new, cleared task. Back presses step back
 * through the WebView history first and otherwise ask before leaving.
 */
package com.velronix.app.ui.subscription;

import app.callbacks.FabClickListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.ui.referral.UpgradeDialogClickListener;

import com.velronix.app.R;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;

import base.BaseActivity;
import com.velronix.app.databinding.PaymentWebBinding;
import com.google.android.material.snackbar.Snackbar;

public class PaymentWebActivity extends BaseActivity {

    /**
     * Null before onCreate completes and after onDestroy, which is why onBackPressed checks it.
     */
    public PaymentWebBinding binding;
    /**
     * orderId and plan are kept from the launching intent so openSuccess can forward them.
     */
    public String orderId;
    public String plan;
    /**
     * Guards openSuccess so that repeated matching URLs start the success screen only once.
     */
    public boolean finishing = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE is set before any content is inflated, so the window's content is kept out
        // of screenshots and the recents preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        View view = getLayoutInflater().inflate(R.layout.activity_payment_web, null, false);
        // Advanced to each view in turn; the exception names the first one missing.
        int missingId = R.id.progress_page;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_page);
        if (progressBar != null) {
            missingId = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
            if (toolbar != null) {
                missingId = R.id.web_view;
                WebView webView = (WebView) ViewBindings.findChildViewById(view, R.id.web_view);
                if (webView != null) {
                    LinearLayout layout = (LinearLayout) view;
                    binding = new PaymentWebBinding(layout, progressBar, toolbar, webView);
                    setContentView(layout);
                    setupToolbar(binding.toolbar, true);

                    String snapToken = getIntent().getStringExtra("extra_snap_token");
                    orderId = getIntent().getStringExtra("extra_order_id");
                    plan = getIntent().getStringExtra("extra_plan");

                    // With a null or empty token, no page is loaded. The indefinite Snackbar stays
                    // until its close action, handled by FabClickListener with code 17, is used.
                    if (snapToken == null || snapToken.isEmpty()) {
                        View root = binding.root;
                        Snackbar snackbar = Snackbar.make(root, root.getResources().getText(R.string.error_no_payment_token),
                                Snackbar.LENGTH_INDEFINITE);
                        FabClickListener closeListener = new FabClickListener(this, 17);
                        snackbar.setAction(R.string.action_close, closeListener);
                        snackbar.show();
                        return;
                    }

                    ((WebView) binding.webView).getSettings().setJavaScriptEnabled(true);
                    ((WebView) binding.webView).getSettings().setDomStorageEnabled(true);
                    ((WebView) binding.webView).getSettings().setLoadWithOverviewMode(true);
                    ((WebView) binding.webView).getSettings().setUseWideViewPort(true);
                    ((WebView) binding.webView).setWebChromeClient(new PaymentWebChromeClient(this));
                    ((WebView) binding.webView).setWebViewClient(new PaymentWebViewClient(this));

                    ((WebView) binding.webView).loadUrl("https://app.midtrans.com/snap/v2/vtweb/" + snapToken);
                    return;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns true when the URL was handled here, false otherwise; a null URL is never handled.
     * Deep-link schemes are tested case-sensitively on the raw URL, while outcome markers are
     * tested on the lowercased copy. The order of the checks matters: a URL containing both
     * status_code=200 and transaction_status=pending matches the success branch first and never
     * reaches the pending branch.
     */
    public static boolean handleUrl(PaymentWebActivity activity, String url) {
        if (url == null) return false;
        String lowerUrl = url.toLowerCase();

        // External payment app deep links
        if (url.startsWith("gojek://") || url.startsWith("shopeepay://")
                || url.startsWith("intent://") || url.startsWith("market://")) {
            // If no app can open the link, startActivity throws and a toast is shown. The URL is
            // still reported as handled.
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                Toast.makeText(activity, R.string.error_no_payment_app, Toast.LENGTH_SHORT).show();
            }
            return true;
        }

        if (lowerUrl.contains("merchant.example/payment/finish")
                || lowerUrl.contains("payment-success")
                || lowerUrl.contains("status_code=200")
                || lowerUrl.contains("transaction_status=settlement")
                || lowerUrl.contains("transaction_status=capture")) {
            activity.openSuccess();
            return true;
        }
        if (lowerUrl.contains("merchant.example/payment/pending")
                || lowerUrl.contains("payment-pending")
                || lowerUrl.contains("transaction_status=pending")) {
            // A pending result still counts as a finished checkout: the user sees a notice and is
            // sent to the success screen, which asks checkPaymentStatus about the order.
            Toast.makeText(activity, R.string.msg_payment_pending, Toast.LENGTH_LONG).show();
            activity.openSuccess();
            return true;
        }
        if (lowerUrl.contains("merchant.example/payment/error")
                || lowerUrl.contains("payment-cancel")
                || lowerUrl.contains("transaction_status=cancel")
                || lowerUrl.contains("transaction_status=deny")
                || lowerUrl.contains("transaction_status=expire")) {
            // Failure closes this screen without opening the success screen.
            Toast.makeText(activity, R.string.msg_payment_failed, Toast.LENGTH_SHORT).show();
            activity.finish();
            return true;
        }
        return false;
    }

    public final void openSuccess() {
        if (finishing) return;
        // Set before starting the next activity, so a second matching URL during the transition
        // returns early.
        finishing = true;
        Intent intent = new Intent(this, PaymentSuccessActivity.class);
        intent.putExtra("extra_order_id", orderId);
        intent.putExtra("extra_plan", plan);
        // NEW_TASK together with CLEAR_TASK clears every activity in the current task before the
        // success screen starts, so back from it does not return into the payment page.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public final void onBackPressed() {
        // binding is checked because it becomes null after onDestroy.
        if (binding != null && ((WebView) binding.webView).canGoBack()) {
            ((WebView) binding.webView).goBack();
        } else {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
            builder.setTitle(R.string.dialog_leave_payment_title);
            builder.setMessage(R.string.dialog_leave_payment_message);
            builder.setNegativeButton(R.string.action_stay, null);
            // Confirming runs UpgradeDialogClickListener with code 1 against this activity; the
            // negative button has no listener and only dismisses the dialog.
            builder.setPositiveButton(R.string.action_logout, new UpgradeDialogClickListener(this, 1));
            builder.show();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        binding = null;
    }
}
