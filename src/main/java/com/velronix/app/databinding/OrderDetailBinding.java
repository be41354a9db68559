package com.velronix.app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/** The views of activity_order_detail.xml. */
public final class OrderDetailBinding {
    public final LinearLayout root;
    public final MaterialButton contactButton;
    public final MaterialButton saveStatusButton;
    public final LinearLayout completedContainer;
    public final LinearLayout statusContainer;
    public final TextView noteText;
    public final TextView titleText;
    public final TextView itemText;
    public final TextView courierText;
    public final TextView completedText;
    public final TextView createdText;
    public final TextView priceText;
    public final MaterialToolbar toolbar;

    /**
     * Bound by position. Seven TextViews run note, title, item, courier, completed, created,
     * price, and the two LinearLayouts completed then status. Same-typed arguments swapped compile
     * silently.
     */
    public OrderDetailBinding(LinearLayout root, MaterialButton contactButton, MaterialButton saveStatusButton, LinearLayout completedContainer, LinearLayout statusContainer,
                              TextView noteText, TextView titleText, TextView itemText, TextView courierText, TextView completedText, TextView createdText,
                              TextView priceText, MaterialToolbar toolbar) {
        this.root = root;
        this.contactButton = contactButton;
        this.saveStatusButton = saveStatusButton;
        this.completedContainer = completedContainer;
        this.statusContainer = statusContainer;
        this.noteText = noteText;
        this.titleText = titleText;
        this.itemText = itemText;
        this.courierText = courierText;
        this.completedText = completedText;
        this.createdText = createdText;
        this.priceText = priceText;
        this.toolbar = toolbar;
    }
}
