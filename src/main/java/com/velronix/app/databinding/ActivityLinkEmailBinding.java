package com.velronix.app.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import android.widget.TextView;
import com.velronix.app.R;

/** The views of activity_link_email.xml. */
public final class ActivityLinkEmailBinding {
    /**
     * Private; read it through getRoot().
     */
    private final LinearLayout root;
    public final MaterialToolbar toolbar;
    public final TextInputEditText emailInput;
    public final TextInputEditText passwordInput;
    public final TextView errorText;
    public final MaterialButton submitButton;

    private ActivityLinkEmailBinding(LinearLayout root) {
        this.root = root;
        // A missing id in the layout leaves the matching field null; renames must match the XML.
        toolbar = root.findViewById(R.id.toolbar);
        emailInput = root.findViewById(R.id.email_input);
        passwordInput = root.findViewById(R.id.password_input);
        errorText = root.findViewById(R.id.error_text);
        submitButton = root.findViewById(R.id.submit_button);
    }

    /**
     * No parent at inflation, so root layout params wait for attachment. The cast needs a
     * LinearLayout root.
     */
    public static ActivityLinkEmailBinding inflate(LayoutInflater inflater) {
        return new ActivityLinkEmailBinding((LinearLayout) inflater.inflate(R.layout.activity_link_email, null, false));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
