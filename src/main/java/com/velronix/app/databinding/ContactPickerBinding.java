package com.velronix.app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

/** A toolbar over a list with its empty text: activity_contact_picker.xml and activity_payment_history.xml. */
public final class ContactPickerBinding {
    public final LinearLayout root;
    public final RecyclerView contactList;
    public final TextView emptyText;
    public final MaterialToolbar toolbar;

    public ContactPickerBinding(LinearLayout root, RecyclerView contactList, TextView emptyText, MaterialToolbar toolbar, int unused) {
        this.root = root;
        this.contactList = contactList;
        this.emptyText = emptyText;
        this.toolbar = toolbar;
    }
}
