package com.velronix.app.databinding;

/**
 * The views of activity_add_customer.xml and of item_template.xml, set one by one after
 * inflation; each layout fills its own fields.
 */
public final class AddCustomerBinding {
    /**
     * Untyped, so every use needs a cast. Fields of the layout that was not inflated stay null.
     */
    public Object btnSave;
    public Object spinnerStatus;
    public Object etAddress;
    public Object etName;
    public Object etPhone;
    public Object btnPickContact;
    public Object toolbar;
    public Object root;
    public Object primaryButton;
    public Object secondaryButton;
    public Object tertiaryButton;
    public Object messageView;
    public Object descriptionView;
    public Object nameView;
}
