package com.velronix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The views of item_person.xml, a contact or customer to pick. */
public final class PersonItemBinding {
    public final LinearLayout root;
    public final TextView initialView;
    public final TextView nameView;
    public final TextView phoneView;

    private PersonItemBinding(View root) {
        this.root = (LinearLayout) root;
        initialView = root.findViewById(2131231348);
        nameView = root.findViewById(2131231383);
        phoneView = root.findViewById(2131231392);
    }

    public static PersonItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new PersonItemBinding(inflater.inflate(2131427418, parent, false));
    }
}
