package com.velronix.app.data.model;

/** A customer's segment, stored by name in customers.segment. */
public enum CustomerSegment {
    VIP,
    LOYAL,
    TANPA_STATUS
}
