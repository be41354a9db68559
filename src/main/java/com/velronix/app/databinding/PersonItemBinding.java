package com.velronix.app.databinding;

import com.velronix.app.R;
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

    /**
     * The cast fails with ClassCastException if the root of item_person.xml is not a LinearLayout.
     * A missing child ID leaves its field null, because nothing here checks.
     */
    private PersonItemBinding(View root) {
        this.root = (LinearLayout) root;
        initialView = root.findViewById(R.id.tv_initial);
        nameView = root.findViewById(R.id.tv_name);
        phoneView = root.findViewById(R.id.tv_phone);
    }

    /**
     * attachToRoot is false, so the parent only supplies layout parameters. Whoever holds the row,
     * such as a RecyclerView, attaches it.
     */
    public static PersonItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new PersonItemBinding(inflater.inflate(R.layout.item_person, parent, false));
    }
}
