package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** The views of fragment_phone_login.xml. */
public final class FragmentPhoneLoginBinding {
    /**
     * root is the layout's outermost view; the other fields are views inside it.
     */
    public final LinearLayout root;
    public final MaterialButton btnSendCode;
    public final TextInputEditText etPhone;
    public final TextView tvRegister;
    public final TextInputLayout tilPhone;

    /**
     * Every field is set once here and never reassigned.
     */
    public FragmentPhoneLoginBinding(LinearLayout root, MaterialButton btnSendCode, TextInputEditText etPhone, TextView tvRegister, TextInputLayout tilPhone) {
        this.root = root;
        this.btnSendCode = btnSendCode;
        this.etPhone = etPhone;
        this.tvRegister = tvRegister;
        this.tilPhone = tilPhone;
    }
}
