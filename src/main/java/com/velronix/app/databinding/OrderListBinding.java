package com.velronix.app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

/** The views of fragment_order_list.xml: today's summary over the status columns. */
public final class OrderListBinding {
    public final LinearLayout root;
    public final LinearLayout groupContainer;
    public final TextView summaryText;

    /**
     * Takes the three views as given and checks none of them for null.
     */
    public OrderListBinding(LinearLayout root, LinearLayout groupContainer, TextView summaryText) {
        this.root = root;
        this.groupContainer = groupContainer;
        this.summaryText = summaryText;
    }
}
