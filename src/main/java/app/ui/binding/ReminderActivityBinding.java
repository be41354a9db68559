/*
 * Holds a toolbar, a submit button and nine other views for two layout variants, one per
 * constructor. Field types are the shared supertypes of both variants: TextView fields may hold
 * AutoCompleteTextView or TextInputEditText, and View fields may hold TextInputLayout, so code
 * needing the specific type must cast. Neither constructor keeps the root layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ReminderActivityBinding {
    public final View caption;

    public final TextView footerText;

    public final View headerView;

    /**
     * Declared TextView so it can also take the second variant's TextInputEditText.
     */
    public final TextView panelLayout;

    public final View statusTabs;

    public final MaterialButton submitButton;

    public final TextView subtitleText;

    public final TextView titleText;

    public final View toggleGroup;

    public final MaterialToolbar toolbar;

    /**
     * First variant: plain TextView and View arguments, with headerView before footerText.
     */
    public ReminderActivityBinding(LinearLayout layout, MaterialButton submitButton, TextView titleText, TextView subtitleText, View headerView, TextView panelLayout, TextView footerText, View caption, View statusTabs, View toggleGroup, MaterialToolbar toolbar) {
        this.submitButton = submitButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.headerView = headerView;
        this.panelLayout = panelLayout;
        this.footerText = footerText;
        this.caption = caption;
        this.statusTabs = statusTabs;
        this.toggleGroup = toggleGroup;
        this.toolbar = toolbar;
    }

    /**
     * Second variant: footerText moves ahead of headerView in the argument list, and caption,
     * statusTabs and toggleGroup receive TextInputLayout containers.
     */
    public ReminderActivityBinding(LinearLayout layout, MaterialButton submitButton, AutoCompleteTextView titleText, AutoCompleteTextView subtitleText, AutoCompleteTextView footerText, TextInputEditText headerView, TextInputEditText panelLayout, TextInputLayout caption, TextInputLayout statusTabs, TextInputLayout toggleGroup, MaterialToolbar toolbar) {
        this.submitButton = submitButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.headerView = headerView;
        this.panelLayout = panelLayout;
        this.caption = caption;
        this.statusTabs = statusTabs;
        this.toggleGroup = toggleGroup;
        this.toolbar = toolbar;
    }
}
