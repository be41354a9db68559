package com.velronix.app.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.velronix.app.R;

/** The views of activity_delete_account.xml. */
public final class ActivityDeleteAccountBinding {
    /**
     * Private; read it through getRoot().
     */
    private final LinearLayout root;
    public final MaterialToolbar toolbar;
    public final TextInputEditText confirmInput;
    public final MaterialButton deleteButton;

    private ActivityDeleteAccountBinding(LinearLayout root) {
        this.root = root;
        // A missing id in the layout leaves the matching field null.
        toolbar = root.findViewById(R.id.toolbar);
        confirmInput = root.findViewById(R.id.confirm_input);
        deleteButton = root.findViewById(R.id.delete_button);
    }

    /**
     * No parent is given, so the root's layout params apply only once attached. The cast needs a
     * LinearLayout root.
     */
    public static ActivityDeleteAccountBinding inflate(LayoutInflater inflater) {
        return new ActivityDeleteAccountBinding((LinearLayout) inflater.inflate(R.layout.activity_delete_account, null, false));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
