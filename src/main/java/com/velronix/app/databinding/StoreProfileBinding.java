package com.velronix.app.databinding;

import android.widget.LinearLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;

/** The views of activity_store_profile.xml. */
public final class StoreProfileBinding {
    public final LinearLayout root;
    public final MaterialButton saveButton;
    public final TextInputEditText nameInput;
    public final TextInputEditText cityInput;
    public final MaterialToolbar toolbar;

    /**
     * Both inputs share one type, so swapping nameInput and cityInput still compiles. No argument
     * is checked for null.
     */
    public StoreProfileBinding(LinearLayout root, MaterialButton saveButton, TextInputEditText nameInput, TextInputEditText cityInput, MaterialToolbar toolbar) {
        this.root = root;
        this.saveButton = saveButton;
        this.nameInput = nameInput;
        this.cityInput = cityInput;
        this.toolbar = toolbar;
    }
}
