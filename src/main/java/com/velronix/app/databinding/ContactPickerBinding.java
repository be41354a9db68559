package com.velronix.app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;

/** A toolbar over a list with its empty text: activity_contact_picker.xml (a RecyclerView) and activity_payment_history.xml (a LinearLayout). */
public final class ContactPickerBinding {
    public final LinearLayout root;
    /**
     * Typed View because it is a RecyclerView in one layout and a LinearLayout in the other; cast
     * it per layout.
     */
    public final View contactList;
    public final TextView emptyText;
    public final MaterialToolbar toolbar;

    public ContactPickerBinding(LinearLayout root, View contactList, TextView emptyText, MaterialToolbar toolbar) {
        this.root = root;
        this.contactList = contactList;
        this.emptyText = emptyText;
        this.toolbar = toolbar;
    }
}
