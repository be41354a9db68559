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
 * The binding lives only between onCreateView and onDestroyView.
 */
public class PhoneLoginFragment extends Fragment {
    public FragmentPhoneLoginBinding binding;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_phone_login, viewGroup, false);
        // missingId tracks the id being looked up, so the error message names the missing view.
        int missingId = R.id.btn_send_code;
        MaterialButton btnSendCode = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btn_send_code);
        if (btnSendCode != null) {
            missingId = R.id.et_phone;
            TextInputEditText etPhone = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.et_phone);
            if (etPhone != null) {
                missingId = R.id.tv_register;
                TextView tvRegister = (TextView) ViewBindings.findChildViewById(view, R.id.tv_register);
                if (tvRegister != null) {
                    missingId = R.id.til_phone;
                    TextInputLayout tilPhone = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.til_phone);
                    if (tilPhone != null) {
                        // The layout root must be a LinearLayout for this cast.
                        LinearLayout root = (LinearLayout) view;
                        this.binding = new FragmentPhoneLoginBinding(root, btnSendCode, etPhone, tvRegister, tilPhone);
                        return root;
                    }
                }
            }
        }
        // A missing required child stops here instead of leaving a half-filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        // Dropped on view destruction; callbacks check isAdded() before touching it.
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        this.binding.btnSendCode.setOnClickListener(new PhoneLoginClickListener(this, 0));
        this.binding.tvRegister.setOnClickListener(new PhoneLoginClickListener(this, 1));
    }
}
