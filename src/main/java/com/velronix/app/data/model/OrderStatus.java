package com.velronix.app.data.model;

/** An order's status, stored by name in orders.status. */
public enum OrderStatus {
    MASUK,
    DIKONFIRMASI,
    DIBAYAR,
    DIKIRIM,
    SELESAI,
    DIBATALKAN
}
