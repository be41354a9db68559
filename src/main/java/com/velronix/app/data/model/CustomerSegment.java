package com.velronix.app.data.model;

import com.velronix.app.R;

/** A customer's segment, stored by name in customers.segment, with its label and colour. */
public enum CustomerSegment {
    /**
     * Rows hold the constant name, so renaming a constant strands stored rows. Labels and colours
     * can change freely.
     */
    VIP("VIP", R.color.segment_vip),
    LOYAL("Loyal", R.color.segment_loyal),
    TANPA_STATUS("Tanpa Status", R.color.segment_none);

    public final String label;
    public final int colorRes;

    CustomerSegment(String label, int colorRes) {
        this.label = label;
        this.colorRes = colorRes;
    }
}
