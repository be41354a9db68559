package com.velronix.app.databinding;

/** The views of item_customer.xml, set one by one after inflation. */
public final class CustomerItemBinding {
    /**
     * Untyped and null until assigned; cast each on use.
     */
    public Object root;
    public Object nameView;
    public Object segmentView;
    public Object infoView;
}
