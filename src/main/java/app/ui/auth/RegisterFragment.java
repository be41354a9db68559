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
 * The binding is set in A and cleared in C, so listeners may touch it only while the view exists.
 */
public class RegisterFragment extends Fragment {
    public FragmentRegisterBinding binding;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the fragment machinery attaches the returned root.
        View viewInflate = layoutInflater.inflate(R.layout.fragment_register, viewGroup, false);
        // i always holds the id of the view being looked up, so the exception below names the
        // first missing one.
        int i = R.id.btn_login;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(viewInflate, R.id.btn_login);
        if (materialButton != null) {
            i = R.id.et_email;
            TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(viewInflate, R.id.et_email);
            if (textInputEditText != null) {
                i = R.id.et_password;
                TextInputEditText textInputEditText2 = (TextInputEditText) ViewBindings.findChildViewById(viewInflate, R.id.et_password);
                if (textInputEditText2 != null) {
                    i = R.id.tv_forgot_password;
                    TextView textView = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.tv_forgot_password);
                    if (textView != null) {
                        i = R.id.tv_register;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.tv_register);
                        if (textView2 != null) {
                            i = R.id.tv_error;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.tv_error);
                            if (textView3 != null) {
                                // The layout root itself must be a LinearLayout, or this cast
                                // throws.
                                LinearLayout linearLayout = (LinearLayout) viewInflate;
                                this.binding = new FragmentRegisterBinding(linearLayout, materialButton, textInputEditText, textInputEditText2, textView, textView2, textView3);
                                return linearLayout;
                            }
                        }
                    }
                }
            }
        }
        // Any required child absent from the layout fails fast here instead of failing later on a
        // null binding.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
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
