package com.velronix.app.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import android.widget.FrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.appbar.MaterialToolbar;
import com.velronix.app.R;

/** The views of activity_login.xml. */
public final class ActivityLoginBinding {
    /**
     * Private; read it through getRoot().
     */
    private final LinearLayout root;
    public final MaterialToolbar toolbar;
    public final MaterialButtonToggleGroup toggleGroup;
    public final MaterialButton btnTabEmail;
    public final MaterialButton btnTabPhone;
    public final FrameLayout fragmentContainer;

    private ActivityLoginBinding(LinearLayout root) {
        // Each cast is implicit, so a view whose XML type differs from its field type throws
        // ClassCastException here.
        this.root = root;
        toolbar = root.findViewById(R.id.toolbar);
        toggleGroup = root.findViewById(R.id.toggle_group);
        btnTabEmail = root.findViewById(R.id.btn_tab_email);
        btnTabPhone = root.findViewById(R.id.btn_tab_phone);
        fragmentContainer = root.findViewById(R.id.fragment_container);
    }

    /**
     * Inflated without a parent; the cast needs a LinearLayout root.
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return new ActivityLoginBinding((LinearLayout) inflater.inflate(R.layout.activity_login, null, false));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
