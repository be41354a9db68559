package com.velronix.app.databinding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.android.material.appbar.MaterialToolbar;

/** The views of activity_payment_web.xml. */
public final class PaymentWebBinding {
    public final LinearLayout root;
    public final ProgressBar progressBar;
    public final MaterialToolbar toolbar;
    /**
     * Held as Object, so callers cast it to the view type they expect before use.
     */
    public final Object webView;

    /**
     * Takes the four views as given and checks none of them for null.
     */
    public PaymentWebBinding(LinearLayout root, ProgressBar progressBar, MaterialToolbar toolbar, Object webView) {
        this.root = root;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.webView = webView;
    }
}
