package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/** The views of fragment_register.xml, the email sign-in form. */
public final class FragmentRegisterBinding {
    public final LinearLayout root;
    public final MaterialButton btnLogin;
    public final TextInputEditText etEmail;
    public final TextInputEditText etPassword;
    public final TextView tvForgotPassword;
    public final TextView tvRegister;
    public final TextView tvError;

    /**
     * Arguments follow the field order; swapping two of the same type, such as the email and
     * password fields or two TextViews, compiles but binds the wrong view.
     */
    public FragmentRegisterBinding(LinearLayout root, MaterialButton btnLogin, TextInputEditText etEmail, TextInputEditText etPassword, TextView tvForgotPassword, TextView tvRegister, TextView tvError) {
        this.root = root;
        this.btnLogin = btnLogin;
        this.etEmail = etEmail;
        this.etPassword = etPassword;
        this.tvForgotPassword = tvForgotPassword;
        this.tvRegister = tvRegister;
        this.tvError = tvError;
    }
}
