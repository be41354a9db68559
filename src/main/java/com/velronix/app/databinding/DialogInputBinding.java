package com.velronix.app.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.velronix.app.R;

/** The views of dialog_input.xml. */
public final class DialogInputBinding {
    public final LinearLayout root;
    public final TextInputEditText etInput;

    private DialogInputBinding(LinearLayout root) {
        this.root = root;
        etInput = root.findViewById(R.id.et_input);
    }

    public static DialogInputBinding inflate(LayoutInflater inflater) {
        return new DialogInputBinding((LinearLayout) inflater.inflate(R.layout.dialog_input, null, false));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
