package app.ui.auth;

import app.util.AppUtils;

import android.content.Intent;
import android.text.Editable;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.velronix.app.R;
import com.velronix.app.ui.auth.RegisterActivity;

/**
 * Index 0 sends a code to the typed number; any other index opens registration.
 */
public final class PhoneLoginClickListener implements View.OnClickListener {
    public final int index;
    public final PhoneLoginFragment owner;

    public PhoneLoginClickListener(PhoneLoginFragment fragment, int index) {
        this.index = index;
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        String phone;
        switch (this.index) {
            case 0:
                PhoneLoginFragment loginFragment = this.owner;
                String typed = "";
                Editable text = loginFragment.binding.etPhone.getText();
                if (text != null) {
                    typed = loginFragment.binding.etPhone.getText().toString();
                }
                // Keep digits only and make sure the number starts with country code 62
                String digits = typed.trim().replaceAll("[^0-9]", "");
                // A leading 0 is swapped for 62: "0812 3456 789" gives "628123456789".
                if (digits.startsWith("0")) {
                    digits = "62".concat(digits.substring(1));
                } else if (!digits.startsWith("62")) {
                    digits = "62".concat(digits);
                }
                // Only 10 to 15 digits, prefix included, are accepted; the + is added after this
                // check.
                if (digits.length() >= 10 && digits.length() <= 15) {
                    phone = "+".concat(digits);
                } else {
                    phone = null;
                }
                if (phone == null) {
                    loginFragment.binding.tilPhone.setError(loginFragment.getString(R.string.error_phone));
                    return;
                }
                loginFragment.binding.tilPhone.setError(null);
                loginFragment.binding.btnSendCode.setEnabled(false);
                // The button stays disabled until a callback re-enables it.
                AppUtils.sendVerificationCode(loginFragment.requireActivity(), phone, new PhoneVerificationCallbacks(loginFragment, phone));
                return;
            default:
                Fragment fragment = this.owner;
                fragment.startActivity(new Intent(fragment.requireContext(), RegisterActivity.class));
                return;
        }
    }
}
