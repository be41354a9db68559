package com.velronix.app.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import android.widget.TextView;
import com.velronix.app.R;

/** The views of activity_register.xml. */
public final class ActivityRegisterBinding {
    /**
     * Private; read it through getRoot().
     */
    private final LinearLayout root;
    public final MaterialToolbar toolbar;
    public final TextInputEditText storeNameInput;
    public final TextInputEditText cityInput;
    public final TextInputEditText emailInput;
    public final TextInputEditText passwordInput;
    public final TextInputEditText confirmPasswordInput;
    public final TextView errorText;
    public final MaterialButton registerButton;

    private ActivityRegisterBinding(LinearLayout root) {
        this.root = root;
        toolbar = root.findViewById(R.id.toolbar);
        storeNameInput = root.findViewById(R.id.store_name_input);
        // cityInput is the view with id extra_input, so renaming either the field or the id must
        // keep the two matched.
        cityInput = root.findViewById(R.id.extra_input);
        emailInput = root.findViewById(R.id.email_input);
        passwordInput = root.findViewById(R.id.password_input);
        confirmPasswordInput = root.findViewById(R.id.confirm_password_input);
        errorText = root.findViewById(R.id.error_text);
        registerButton = root.findViewById(R.id.register_button);
    }

    /**
     * Inflated without a parent, so the root's layout params apply only once attached. The cast
     * needs a LinearLayout root.
     */
    public static ActivityRegisterBinding inflate(LayoutInflater inflater) {
        return new ActivityRegisterBinding((LinearLayout) inflater.inflate(R.layout.activity_register, null, false));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
