package app.ui.auth;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.support.ViewFinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.viewbinding.CustomerListBinding;

/**
 * The binding lives only between view creation in A and destruction in C.
 */
public class PhoneLoginFragment extends Fragment {
    public CustomerListBinding binding;

    @Override
    public final View A(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View viewInflate = layoutInflater.inflate(2131427409, viewGroup, false);
        // i tracks the id being looked up, so the error message names the missing view.
        int i = 2131230855;
        MaterialButton materialButton = (MaterialButton) ViewFinder.findView(viewInflate, 2131230855);
        if (materialButton != null) {
            i = 2131231062;
            TextInputEditText textInputEditText = (TextInputEditText) ViewFinder.findView(viewInflate, 2131231062);
            if (textInputEditText != null) {
                i = 2131231088;
                TextView textView = (TextView) ViewFinder.findView(viewInflate, 2131231088);
                if (textView != null) {
                    i = 2131231439;
                    TextInputLayout textInputLayout = (TextInputLayout) ViewFinder.findView(viewInflate, 2131231439);
                    if (textInputLayout != null) {
                        // The layout root must be a LinearLayout for this cast.
                        LinearLayout linearLayout = (LinearLayout) viewInflate;
                        this.binding = new CustomerListBinding(linearLayout, materialButton, textInputEditText, textView, textInputLayout);
                        return linearLayout;
                    }
                }
            }
        }
        // A missing required child stops here instead of leaving a half-filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }

    @Override
    public final void C() {
        // Dropped on view destruction; callbacks check t() before touching it.
        this.F = true;
        this.binding = null;
    }

    @Override
    public final void J() {
        ((MaterialButton) this.binding.btnSendCode).setOnClickListener(new PhoneLoginClickListener(this, 0));
        ((TextView) this.binding.tvRegister).setOnClickListener(new PhoneLoginClickListener(this, 1));
    }
}
