package app.ui.auth;

import com.velronix.app.R;
import app.databinding.FragmentRegisterBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * The binding is set in onCreateView and cleared in onDestroyView, so listeners may touch it only while the view exists.
 */
public class RegisterFragment extends Fragment {
    public FragmentRegisterBinding binding;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the fragment machinery attaches the returned root.
        View view = layoutInflater.inflate(R.layout.fragment_register, viewGroup, false);
        // missingId always holds the id of the view being looked up, so the exception below names the
        // first missing one.
        int missingId = R.id.btn_login;
        MaterialButton btnLogin = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btn_login);
        if (btnLogin != null) {
            missingId = R.id.et_email;
            TextInputEditText etEmail = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.et_email);
            if (etEmail != null) {
                missingId = R.id.et_password;
                TextInputEditText etPassword = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.et_password);
                if (etPassword != null) {
                    missingId = R.id.tv_forgot_password;
                    TextView tvForgotPassword = (TextView) ViewBindings.findChildViewById(view, R.id.tv_forgot_password);
                    if (tvForgotPassword != null) {
                        missingId = R.id.tv_register;
                        TextView tvRegister = (TextView) ViewBindings.findChildViewById(view, R.id.tv_register);
                        if (tvRegister != null) {
                            missingId = R.id.tv_error;
                            TextView tvError = (TextView) ViewBindings.findChildViewById(view, R.id.tv_error);
                            if (tvError != null) {
                                // The layout root itself must be a LinearLayout, or this cast
                                // throws.
                                LinearLayout root = (LinearLayout) view;
                                this.binding = new FragmentRegisterBinding(root, btnLogin, etEmail, etPassword, tvForgotPassword, tvRegister, tvError);
                                return root;
                            }
                        }
                    }
                }
            }
        }
        // Any required child absent from the layout fails fast here instead of failing later on a
        // null binding.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        // Cleared when the view is destroyed so the dead view hierarchy is not kept alive.
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        this.binding.btnLogin.setOnClickListener(new AuthButtonClickListener(this, 0));
        this.binding.tvForgotPassword.setOnClickListener(new AuthButtonClickListener(this, 1));
        this.binding.tvRegister.setOnClickListener(new AuthButtonClickListener(this, 2));
    }
}
