package com.velronix.app.databinding;

/** The views of activity_upgrade.xml, set one by one after inflation; the plan cards are RowBindings. */
public final class UpgradeBinding {
    /**
     * Each field is mutable and stays null until it is assigned.
     */
    public Object root;
    public Object submitButton;
    public Object promoCodeInput;
    public Object monthlyCard;
    public Object freeCard;
    public Object yearlyCard;
    public Object enterpriseCard;
    public Object toolbar;
}
