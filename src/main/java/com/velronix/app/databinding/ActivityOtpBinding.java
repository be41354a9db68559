package com.velronix.app.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import android.widget.TextView;
import com.velronix.app.R;

/** The views of activity_otp.xml. */
public final class ActivityOtpBinding {
    /**
     * Private; read it through getRoot().
     */
    private final LinearLayout root;
    public final MaterialToolbar toolbar;
    public final TextView phoneText;
    public final TextInputEditText etOtp;
    public final TextView tvError;
    public final MaterialButton verifyButton;
    public final TextView resendText;

    private ActivityOtpBinding(LinearLayout root) {
        // A missing id leaves its field null. A view of another type than its field throws
        // ClassCastException.
        this.root = root;
        toolbar = root.findViewById(R.id.toolbar);
        phoneText = root.findViewById(R.id.phone_text);
        etOtp = root.findViewById(R.id.et_otp);
        tvError = root.findViewById(R.id.tv_error);
        verifyButton = root.findViewById(R.id.verify_button);
        resendText = root.findViewById(R.id.resend_text);
    }

    /**
     * No parent at inflation, so root layout params apply once attached. The cast needs a
     * LinearLayout root.
     */
    public static ActivityOtpBinding inflate(LayoutInflater inflater) {
        return new ActivityOtpBinding((LinearLayout) inflater.inflate(R.layout.activity_otp, null, false));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
