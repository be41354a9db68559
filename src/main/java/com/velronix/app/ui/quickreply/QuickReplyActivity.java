/*
 * Lists quick-reply templates, filtered by a category chip. onCreate binds nine required views,
 * attaches an adapter over an empty list, registers a checked-change listener on the chip group
 * and calls loadTemplates. onResume checks the Semua chip again and reloads, so every return to
 * the screen resets the filter. loadTemplates turns the checked chip into a category string and
 * hands the query to the database executor together with a result callback. The options menu opens
 * EditTemplateActivity without a template id, which sends that screen down its add branch.
 */
package com.velronix.app.ui.quickreply;

import app.callbacks.ResultCallback;
import app.background.BackgroundTask;

import app.ui.auth.ResultConsumer;

import app.ui.customer.CustomerListAdapter;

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

public class QuickReplyActivity extends BaseActivity {
    /**
     * The binding is assigned once in onCreate. onResume and loadTemplates both read it, so they
     * need onCreate to have finished without throwing.
     */
    public ChipFilterBinding binding;
    /**
     * The adapter is created over an empty list, so the list shows no rows until templates are
     * supplied to it.
     */
    public CustomerListAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent; setContentView attaches its root below.
        View view = getLayoutInflater().inflate(R.layout.activity_quick_reply, null, false);
        // Each required view is looked up in turn; a missing one ends in the exception below
        int missingId = R.id.chip_category_cara_order;
        Chip chipCaraOrder = (Chip) ViewBindings.findChildViewById(view, R.id.chip_category_cara_order);
        if (chipCaraOrder != null) {
            missingId = R.id.chip_group_category;
            ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(view, R.id.chip_group_category);
            if (chipGroup != null) {
                missingId = R.id.chip_category_harga;
                Chip chipHarga = (Chip) ViewBindings.findChildViewById(view, R.id.chip_category_harga);
                if (chipHarga != null) {
                    missingId = R.id.chip_category_konfirmasi;
                    Chip chipKonfirmasi = (Chip) ViewBindings.findChildViewById(view, R.id.chip_category_konfirmasi);
                    if (chipKonfirmasi != null) {
                        missingId = R.id.chip_category_ongkir;
                        Chip chipOngkir = (Chip) ViewBindings.findChildViewById(view, R.id.chip_category_ongkir);
                        if (chipOngkir != null) {
                            missingId = R.id.chipSemua;
                            Chip chipSemua = (Chip) ViewBindings.findChildViewById(view, R.id.chipSemua);
                            if (chipSemua != null) {
                                missingId = R.id.rv_templates;
                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_templates);
                                if (recyclerView != null) {
                                    missingId = R.id.tv_empty_templates;
                                    TextView emptyText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_empty_templates);
                                    if (emptyText != null) {
                                        missingId = R.id.toolbar;
                                        MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                        if (toolbar != null) {
                                            // The root must be a LinearLayout, or this cast throws
                                            // ClassCastException.
                                            LinearLayout root = (LinearLayout) view;
                                            binding = new ChipFilterBinding(root, chipCaraOrder, chipGroup, chipHarga, chipKonfirmasi,
                                                    chipOngkir, chipSemua, recyclerView, emptyText, toolbar);
                                            setContentView(root);
                                            setupToolbar(binding.toolbar, true);

                                            ArrayList templateList = new ArrayList<>();
                                            adapter = new CustomerListAdapter(templateList,
                                                    new TemplateClickHandler(this, 3), 4);
                                            // The adapter and the layout manager are both set
                                            // before the first load is started.
                                            binding.rvTemplates.setAdapter(adapter);
                                            binding.rvTemplates.setLayoutManager(new LinearLayoutManager(this));

                                            // The listener is registered before the first load, so
                                            // chip changes made later go to it.
                                            binding.chipGroup.setOnCheckedChangeListener(
                                                    new ResultCallback(this, 14));
                                            // This first load uses whichever chip the layout
                                            // checks by default. Because onResume follows
                                            // onCreate, a second load with Semua checked comes
                                            // straight after it.
                                            loadTemplates();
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
        // missingId names the view whose lookup returned null; for example, if rv_templates is
        // absent, the message carries that resource name.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_quick_reply, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the add action is handled here; any other item id goes to the superclass.
        if (item.getItemId() == R.id.action_add_template) {
            // No template id extra is put on this intent, so EditTemplateActivity takes its add
            // branch.
            Intent addTemplateIntent = new Intent(this, EditTemplateActivity.class);
            startActivity(addTemplateIntent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Select the Semua (all) chip again whenever the screen comes back
        binding.chipGroup.check(binding.chipSemua.getId());
        // Reloading on each resume means templates added or edited in EditTemplateActivity appear
        // after returning.
        loadTemplates();
    }

    /**
     * Reads the checked chip and queries the templates of its category; nothing is saved.
     */
    public final void loadTemplates() {
        // getCheckedChipId gives View.NO_ID when no chip is checked. That matches none of the four
        // category chips, so the tag stays null.
        int selectedId = binding.chipGroup.getCheckedChipId();
        String selectedTag = null;

        // The tag strings must match the category strings used in EditTemplateActivity, or
        // filtering finds nothing. Any other chip, including Semua or no selection, leaves the tag
        // null.
        if (selectedId == binding.chipCategoryHarga.getId()) selectedTag = getString(R.string.category_harga);
        else if (selectedId == binding.chipCategoryCaraOrder.getId()) selectedTag = getString(R.string.category_cara_order);
        else if (selectedId == binding.chipCategoryKonfirmasi.getId()) selectedTag = getString(R.string.category_konfirmasi);
        else if (selectedId == binding.chipCategoryOngkir.getId()) selectedTag = getString(R.string.category_ongkir);

        // The tag is passed on as it is, null included; how null is treated is up to the task and
        // the callback.
        MenuRepository repository = MenuRepository.getInstance(this);
        ResultConsumer callback = new ResultConsumer(this, 5);
        // The query runs on the database executor rather than on the main thread.
        AppDatabase.executor.execute(new BackgroundTask(repository, selectedTag, callback, 24));
    }
}
