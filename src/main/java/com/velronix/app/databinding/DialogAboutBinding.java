package com.velronix.app.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.velronix.app.R;

/** The views of dialog_about.xml. */
public final class DialogAboutBinding {
    /**
     * Public, and also returned by getRoot().
     */
    public final LinearLayout root;
    public final TextView tvVersion;

    private DialogAboutBinding(LinearLayout root) {
        this.root = root;
        // Null if the layout lacks tv_version.
        tvVersion = root.findViewById(R.id.tv_version);
    }

    /**
     * No parent at inflation; the cast needs a LinearLayout root.
     */
    public static DialogAboutBinding inflate(LayoutInflater inflater) {
        return new DialogAboutBinding((LinearLayout) inflater.inflate(R.layout.dialog_about, null, false));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
