package com.velronix.app.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.velronix.app.R;

/** The views of dialog_bank_account.xml. */
public final class DialogBankAccountBinding {
    public final LinearLayout root;
    public final TextInputEditText etBankName;
    public final TextInputEditText etBankAccount;
    public final TextInputEditText etBankHolder;

    /**
     * The three fields are looked up inside root. Any id missing from the layout leaves its field
     * null.
     */
    private DialogBankAccountBinding(LinearLayout root) {
        this.root = root;
        etBankName = root.findViewById(R.id.et_bank_name);
        etBankAccount = root.findViewById(R.id.et_bank_account);
        etBankHolder = root.findViewById(R.id.et_bank_holder);
    }

    /**
     * Inflated without a parent, so root layout params apply once attached. The cast throws if the
     * root is not a LinearLayout.
     */
    public static DialogBankAccountBinding inflate(LayoutInflater inflater) {
        return new DialogBankAccountBinding((LinearLayout) inflater.inflate(R.layout.dialog_bank_account, null, false));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
