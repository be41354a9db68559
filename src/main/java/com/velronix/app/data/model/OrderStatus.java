package com.velronix.app.data.model;

import com.velronix.app.R;

/** An order's status, stored by name in orders.status, with its label and colour. */
public enum OrderStatus {
    /**
     * orders.status holds the constant name, so renaming one leaves stored rows with a name no
     * constant matches.
     */
    MASUK("Masuk", R.color.status_masuk),
    DIKONFIRMASI("Dikonfirmasi", R.color.status_dikonfirmasi),
    DIBAYAR("Dibayar", R.color.status_dibayar),
    DIKIRIM("Dikirim", R.color.status_dikirim),
    SELESAI("Selesai", R.color.status_selesai),
    DIBATALKAN("Dibatalkan", R.color.status_dibatalkan);

    public final String label;
    /**
     * A colour resource id, not a colour value.
     */
    public final int color;

    OrderStatus(String label, int color) {
        this.label = label;
        this.color = color;
    }
}
