/*
 * Builds the screen for adding or editing a quick-reply template. onCreate first checks that the
 * save button, category field, title field, content field and toolbar all exist, then wraps them
 * in the binding stored in a field. The category dropdown is filled from four string resources. If
 * the launching intent carries a template id, the work is handed to the database executor with a
 * result callback. Otherwise the screen is set up for adding, with the first category preselected.
 * The save button's click listener is attached in both cases.
 */
package com.velronix.app.ui.quickreply;

import app.background.BackgroundTask;

import app.repository.MenuRepository;

import app.ui.auth.ResultConsumer;

import app.callbacks.FabClickListener;
import com.velronix.app.R;
import com.velronix.app.databinding.OrderCardBinding;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.velronix.app.data.local.AppDatabase;

import base.BaseActivity;

import com.velronix.app.data.model.Template;

public class EditTemplateActivity extends BaseActivity {
    public OrderCardBinding binding;
    /**
     * The four category labels come from string resources in onCreate, and index 0 is the default
     * for a new template. QuickReplyActivity filters by these same four resource strings, so both
     * screens must use the same set.
     */
    public String[] categories;
    public Template template;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated with a null parent, so its root is attached to the window only by
        // setContentView further down.
        View view = getLayoutInflater().inflate(R.layout.activity_edit_template, null, false);
        // Each required view is looked up in turn; a missing one ends in the exception below
        int missingId = R.id.btn_save_template;
        MaterialButton saveButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btn_save_template);
        if (saveButton != null) {
            missingId = R.id.actv_segment;
            AutoCompleteTextView categoryInput = (AutoCompleteTextView) ViewBindings.findChildViewById(view, R.id.actv_segment);
            if (categoryInput != null) {
                missingId = R.id.et_template_title;
                TextInputEditText titleInput = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.et_template_title);
                if (titleInput != null) {
                    missingId = R.id.et_content;
                    TextInputEditText contentInput = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.et_content);
                    if (contentInput != null) {
                        missingId = R.id.toolbar;
                        MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                        if (toolbar != null) {
                            // The layout's root must be a LinearLayout; any other root type throws
                            // ClassCastException here.
                            LinearLayout root = (LinearLayout) view;
                            binding = new OrderCardBinding(root, saveButton, categoryInput, titleInput, contentInput,
                                    toolbar);
                            setContentView(root);
                            setupToolbar((MaterialToolbar) binding.toolbar, true);

                            categories = new String[]{getString(R.string.category_harga), getString(R.string.category_cara_order),
                                    getString(R.string.category_konfirmasi), getString(R.string.category_ongkir)};
                            ((AutoCompleteTextView) binding.categoryInput).setAdapter(
                                    new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, categories));

                            // A non-null id selects edit mode, and the id goes to the background
                            // task together with the repository. In that case this method leaves
                            // the layout's own title and button label as they are.
                            String templateId = getIntent().getStringExtra("extra_edit_template_id");
                            if (templateId != null) {
                                MenuRepository repository = MenuRepository.getInstance(this);
                                ResultConsumer callback = new ResultConsumer(this, 4);
                                AppDatabase.executor.execute(
                                        new BackgroundTask(repository, templateId, callback, 23));
                            } else {
                                // This line relies on an action bar being present once
                                // setupToolbar has run; a null result would throw here.
                                getSupportActionBar().setTitle(R.string.title_add_template);
                                ((MaterialButton) binding.saveButton).setText(R.string.btn_add);
                                ((AutoCompleteTextView) binding.categoryInput).setText(categories[0], false);
                            }

                            ((MaterialButton) binding.saveButton).setOnClickListener(new FabClickListener(this, 12));
                            // Returning here skips the missing-view exception, which is reached
                            // only when some lookup failed.
                            return;
                        }
                    }
                }
            }
        }
        // missingId still holds the id whose lookup returned null. For example, if the content
        // field is absent, missingId was set to et_content just before that lookup, and its
        // resource name goes into the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
