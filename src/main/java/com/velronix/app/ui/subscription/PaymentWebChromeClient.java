package com.velronix.app.ui.subscription;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Shows the payment page's loading progress. */
public final class PaymentWebChromeClient extends WebChromeClient {
    public final PaymentWebActivity activity;

    public PaymentWebChromeClient(PaymentWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Progress can still arrive after the screen is destroyed.
        if (activity.binding == null) return;
        activity.binding.progressBar.setProgress(newProgress);
        // The bar shows only while loading, below 100, and hides once the page is done.
        activity.binding.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
    }
}
