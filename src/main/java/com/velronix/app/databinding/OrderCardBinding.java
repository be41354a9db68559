package com.velronix.app.databinding;

/**
 * The views of three small layouts, each filling its own fields: item_order.xml (an order card on
 * the board), activity_edit_template.xml and activity_payment_success.xml.
 */
public final class OrderCardBinding {
    /**
     * Untyped, so every use needs a cast. Each constructor sets only its own layout's fields, and
     * the rest stay null.
     */
    public Object root;
    public Object titleText;
    public Object descriptionText;
    public Object priceText;
    public Object dateText;
    public Object saveButton;
    public Object categoryInput;
    public Object titleInput;
    public Object contentInput;
    public Object toolbar;
    public Object button;
    public Object progressBar;
    public Object orderIdText;
    public Object planText;
    public Object messageText;

    /**
     * item_order.xml: the card's root and its four texts.
     */
    public OrderCardBinding(android.view.View root, android.widget.TextView titleText, android.widget.TextView descriptionText, android.widget.TextView priceText, android.widget.TextView dateText) {
        this.root = root;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.priceText = priceText;
        this.dateText = dateText;
    }

    /**
     * activity_edit_template.xml. This and the next constructor share their first two parameter
     * types and are told apart by the rest, so bare null arguments there can make a call
     * ambiguous.
     */
    public OrderCardBinding(android.widget.LinearLayout root, android.widget.Button saveButton, android.widget.AutoCompleteTextView categoryInput, android.widget.EditText titleInput, android.widget.EditText contentInput, android.view.View toolbar) {
        this.root = root;
        this.saveButton = saveButton;
        this.categoryInput = categoryInput;
        this.titleInput = titleInput;
        this.contentInput = contentInput;
        this.toolbar = toolbar;
    }

    /**
     * activity_payment_success.xml; only these five views and root are set.
     */
    public OrderCardBinding(android.widget.LinearLayout root, android.widget.Button button, android.widget.ProgressBar progressBar, android.widget.TextView orderIdText, android.widget.TextView planText, android.widget.TextView messageText) {
        this.root = root;
        this.button = button;
        this.progressBar = progressBar;
        this.orderIdText = orderIdText;
        this.planText = planText;
        this.messageText = messageText;
    }
}
