package app.ui.auth;

import com.velronix.app.R;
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
import com.google.android.material.textfield.TextInputLayout;

import app.databinding.FragmentPhoneLoginBinding;

/**
 * The binding lives only between view creation in A and destruction in C.
 */
public class PhoneLoginFragment extends Fragment {
    public FragmentPhoneLoginBinding binding;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View viewInflate = layoutInflater.inflate(R.layout.fragment_phone_login, viewGroup, false);
        // i tracks the id being looked up, so the error message names the missing view.
        int i = R.id.btn_send_code;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(viewInflate, R.id.btn_send_code);
        if (materialButton != null) {
            i = R.id.et_phone;
            TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(viewInflate, R.id.et_phone);
            if (textInputEditText != null) {
                i = R.id.tv_register;
                TextView textView = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.tv_register);
                if (textView != null) {
                    i = R.id.til_phone;
                    TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(viewInflate, R.id.til_phone);
                    if (textInputLayout != null) {
                        // The layout root must be a LinearLayout for this cast.
                        LinearLayout linearLayout = (LinearLayout) viewInflate;
                        this.binding = new FragmentPhoneLoginBinding(linearLayout, materialButton, textInputEditText, textView, textInputLayout);
                        return linearLayout;
                    }
                }
            }
        }
        // A missing required child stops here instead of leaving a half-filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroyView() {
        // Dropped on view destruction; callbacks check t() before touching it.
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        this.binding.btnSendCode.setOnClickListener(new PhoneLoginClickListener(this, 0));
        this.binding.tvRegister.setOnClickListener(new PhoneLoginClickListener(this, 1));
    }
}
