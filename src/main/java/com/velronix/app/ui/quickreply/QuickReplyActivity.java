package com.velronix.app.ui.quickreply;

import app.callbacks.ResultCallback;
import app.background.BackgroundTask;

import app.ui.auth.ResultConsumer;

import app.ui.customer.CustomerListAdapter;

import com.velronix.app.ui.quickreply.TemplateClickHandler;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.velronix.app.R;
import com.velronix.app.data.local.AppDatabase;

import java.util.ArrayList;

import base.BaseActivity;

import app.repository.MenuRepository;

import app.ui.binding.ChipFilterBinding;

/**
 * Lists quick-reply templates and filters them with a chip group; the add action opens
 * EditTemplateActivity with no id, which puts it in create mode.
 */
public class QuickReplyActivity extends BaseActivity {
    public static final int UNSET = 0;
    public ChipFilterBinding binding;
    public CustomerListAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131427375, null, false);
        // Each required view is looked up in turn; a missing one ends in the exception below
        int missingId = 2131230888;
        Chip chip = (Chip) ViewBindings.findChildViewById(view, 2131230888);
        if (chip != null) {
            missingId = 2131230890;
            ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(view, 2131230890);
            if (chipGroup != null) {
                missingId = 2131230895;
                Chip chip1 = (Chip) ViewBindings.findChildViewById(view, 2131230895);
                if (chip1 != null) {
                    missingId = 2131230897;
                    Chip chip2 = (Chip) ViewBindings.findChildViewById(view, 2131230897);
                    if (chip2 != null) {
                        missingId = 2131230900;
                        Chip chip3 = (Chip) ViewBindings.findChildViewById(view, 2131230900);
                        if (chip3 != null) {
                            missingId = 2131230906;
                            Chip chip4 = (Chip) ViewBindings.findChildViewById(view, 2131230906);
                            if (chip4 != null) {
                                missingId = 2131231232;
                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131231232);
                                if (recyclerView != null) {
                                    missingId = 2131231423;
                                    TextView emptyText = (TextView) ViewBindings.findChildViewById(view, 2131231423);
                                    if (emptyText != null) {
                                        missingId = 2131231449;
                                        MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, 2131231449);
                                        if (toolbar != null) {
                                            LinearLayout root = (LinearLayout) view;
                                            binding = new ChipFilterBinding(root, chip, chipGroup, chip1, chip2,
                                                    chip3, chip4, recyclerView, emptyText, toolbar);
                                            setContentView(root);
                                            setupToolbar(binding.toolbar, true);

                                            // The adapter starts with an empty list; rows only
                                            // appear after the background query posts its result
                                            // to the callback.
                                            ArrayList templateList = new ArrayList<>();
                                            adapter = new CustomerListAdapter(templateList,
                                                    new TemplateClickHandler(this, 3), 4);
                                            binding.chipList.setAdapter(adapter);
                                            binding.chipList.setLayoutManager(new LinearLayoutManager(this));

                                            // The listener is attached before the first query, so
                                            // later chip changes reload the list. The query is
                                            // also run once directly, because a listener does not
                                            // fire for the initial state.
                                            binding.chipGroup.setOnCheckedChangeListener(
                                                    new ResultCallback(this, 14));
                                            saveSelectedReply();
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(2131558401, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add_template) {
            Intent addTemplateIntent = new Intent(this, EditTemplateActivity.class);
            startActivity(addTemplateIntent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Select the chip4 filter again whenever the screen comes back
        binding.chipGroup.check(binding.filterChip3.getId());
        saveSelectedReply();
    }

    /**
     * Despite its name, this method only reads the checked chip and queries templates by the
     * matching tag; nothing is saved.
     */
    public final void saveSelectedReply() {
        int selectedId = binding.chipGroup.getCheckedChipId();
        String selectedTag = null;

        // The tag strings must match the category strings used in EditTemplateActivity, or
        // filtering finds nothing. Any other chip, including chip4 or no selection, leaves the tag
        // null.
        if (selectedId == binding.selectedChip.getId()) selectedTag = getString(2131820626);
        else if (selectedId == binding.allChip.getId()) selectedTag = getString(2131820625);
        else if (selectedId == binding.filterChip1.getId()) selectedTag = getString(2131820627);
        else if (selectedId == binding.filterChip2.getId()) selectedTag = getString(2131820628);

        MenuRepository repository = MenuRepository.getInstance(this);
        ResultConsumer callback = new ResultConsumer(this, 5);
        // The query runs off the main thread; the result goes to the callback, not back here.
        AppDatabase.executor.execute(new BackgroundTask(repository, selectedTag, callback, 24));
    }
}
