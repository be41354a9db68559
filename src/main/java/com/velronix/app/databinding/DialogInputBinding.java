package com.velronix.app.databinding;

import android.view.LayoutInflater;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.velronix.app.R;

/** The views of dialog_input.xml: one text field, the root. */
public final class DialogInputBinding {
    /**
     * The root is the TextInputLayout itself, so etInput is looked up inside it.
     */
    public final TextInputLayout root;
    public final TextInputEditText etInput;

    private DialogInputBinding(TextInputLayout root) {
        this.root = root;
        etInput = root.findViewById(R.id.et_input);
    }

    /**
     * No parent at inflation. The cast throws if the layout's root stops being a TextInputLayout.
     */
    public static DialogInputBinding inflate(LayoutInflater inflater) {
        return new DialogInputBinding((TextInputLayout) inflater.inflate(R.layout.dialog_input, null, false));
    }

    public TextInputLayout getRoot() {
        return root;
    }
}
