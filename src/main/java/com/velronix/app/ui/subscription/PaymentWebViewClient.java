package com.velronix.app.ui.subscription;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Hands each page the payment page opens to the screen's URL rules. */
public final class PaymentWebViewClient extends WebViewClient {
    public final PaymentWebActivity activity;

    public PaymentWebViewClient(PaymentWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Returning true stops the WebView from loading the URL itself. handleUrl alone decides
        // what happens.
        return PaymentWebActivity.handleUrl(activity, request.getUrl().toString());
    }
}
