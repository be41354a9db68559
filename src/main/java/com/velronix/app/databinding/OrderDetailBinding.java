package com.velronix.app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/** The views of activity_order_detail.xml. */
public final class OrderDetailBinding {
    public final LinearLayout root;
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public final LinearLayout shippedContainer;
    public final LinearLayout statusContainer;
    public final TextView noteText;
    public final TextView titleText;
    public final TextView phoneText;
    public final TextView shippingText;
    public final TextView shippedText;
    public final TextView createdText;
    public final TextView amountText;
    public final MaterialToolbar toolbar;

    public OrderDetailBinding(LinearLayout root, MaterialButton firstButton, MaterialButton secondButton, LinearLayout shippedContainer, LinearLayout statusContainer,
                              TextView noteText, TextView titleText, TextView phoneText, TextView shippingText, TextView shippedText, TextView createdText,
                              TextView amountText, MaterialToolbar toolbar) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.shippedContainer = shippedContainer;
        this.statusContainer = statusContainer;
        this.noteText = noteText;
        this.titleText = titleText;
        this.phoneText = phoneText;
        this.shippingText = shippingText;
        this.shippedText = shippedText;
        this.createdText = createdText;
        this.amountText = amountText;
        this.toolbar = toolbar;
    }
}
