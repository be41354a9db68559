package com.velronix.app.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import android.widget.TextView;
import com.velronix.app.R;

/** The views of activity_change_password.xml. */
public final class ActivityChangePasswordBinding {
    /**
     * Private; read it through getRoot().
     */
    private final LinearLayout root;
    public final MaterialToolbar toolbar;
    public final TextView disabledNotice;
    public final TextInputEditText oldPasswordInput;
    public final TextInputEditText newPasswordInput;
    public final TextInputEditText confirmPasswordInput;
    public final TextView errorText;
    public final MaterialButton submitButton;

    private ActivityChangePasswordBinding(LinearLayout root) {
        this.root = root;
        // Each lookup returns null if the layout lacks that id, so an id renamed in the XML leaves
        // its field null.
        toolbar = root.findViewById(R.id.toolbar);
        disabledNotice = root.findViewById(R.id.disabled_notice);
        oldPasswordInput = root.findViewById(R.id.old_password_input);
        newPasswordInput = root.findViewById(R.id.new_password_input);
        confirmPasswordInput = root.findViewById(R.id.confirm_password_input);
        errorText = root.findViewById(R.id.error_text);
        submitButton = root.findViewById(R.id.submit_button);
    }

    /**
     * Inflated with no parent, so the root's own layout params apply only once it is attached. The
     * cast throws if the layout's root stops being a LinearLayout.
     */
    public static ActivityChangePasswordBinding inflate(LayoutInflater inflater) {
        return new ActivityChangePasswordBinding((LinearLayout) inflater.inflate(R.layout.activity_change_password, null, false));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
