/*
 * Shows an editable store profile. After confirming the save button, name field, city field and
 * toolbar exist, it fills the two fields from stored values through AccountHelper. The save click
 * is handed to a FabClickListener. The name comes from AccountHelper.getStoreName, and the city
 * comes from the preferences key storeCity, with a fixed fallback when that key is unset.
 */
package com.velronix.app.ui.settings;

import app.work.AccountHelper;
import com.velronix.app.R;
import com.velronix.app.databinding.StoreProfileBinding;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import app.callbacks.FabClickListener;
import base.BaseActivity;
public class StoreProfileActivity extends BaseActivity {

    public StoreProfileBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_store_profile, null, false);
        // Each successful lookup advances missingId to the next required view, so the thrown
        // message names the first one absent.
        int missingId = R.id.btn_save_profile;
        MaterialButton saveButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btn_save_profile);
        if (saveButton != null) {
            missingId = R.id.et_store_name;
            TextInputEditText nameInput = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.et_store_name);
            if (nameInput != null) {
                missingId = R.id.et_store_city;
                TextInputEditText cityInput = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.et_store_city);
                if (cityInput != null) {
                    missingId = R.id.toolbar;
                    MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                    if (toolbar != null) {
                        LinearLayout layout = (LinearLayout) view;
                        binding = new StoreProfileBinding(layout, saveButton, nameInput, cityInput, toolbar);
                        setContentView(layout);
                        setupToolbar(binding.toolbar, true);

                        // Prefilling happens after setContentView, so the binding's fields refer
                        // to the attached views.
                        binding.nameInput.setText(AccountHelper.getStoreName(this));
                        // A missing storeCity entry shows the literal default rather than an empty
                        // field.
                        binding.cityInput
                                .setText(AccountHelper.prefs(this).getString("storeCity", "Bandung"));

                        // The save behaviour itself lives in FabClickListener, which receives this
                        // activity and the code 15.
                        binding.saveButton.setOnClickListener(new FabClickListener(this, 15));
                        return;
                    }
                }
            }
        }
        // Reached only when one of the four lookups failed.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
