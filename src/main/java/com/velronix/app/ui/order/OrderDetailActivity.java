/*
 * Shows a single order and lets the user move it through its status steps. onCreate binds the
 * views and loads the order whose ID arrives in the "extra_order_id" intent extra, on the database
 * executor, handing the result to an OrderDetailConsumer. showOrder fills the text fields,
 * rebuilds one tappable button per entry in statuses, and attaches the save and contact listeners.
 * currentStatus holds the status currently selected on screen, while order.status keeps the saved
 * one. updateStatusViews compares the two, so it must run after each change to currentStatus.
 */
package com.velronix.app.ui.order;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.background.BackgroundTask;

import base.BaseActivity;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.velronix.app.R;
import com.velronix.app.data.local.AppDatabase;

import androidx.core.content.ContextCompat;

import app.ui.customer.OrderClickTask;

import com.velronix.app.databinding.OrderDetailBinding;

import com.velronix.app.data.model.Order;
import com.velronix.app.data.model.OrderStatus;

import app.order.list.OrderDetailClickListener;
import app.order.list.OrderDetailConsumer;

import app.reminders.CurrencyFormat;

import app.repository.OrderRepository;

import androidx.viewbinding.ViewBindings;
public class OrderDetailActivity extends BaseActivity {

    /**
     * This array sets which status buttons exist and the order they are laid out in. DIBATALKAN is
     * not in it, so it never gets a button. The progress colouring compares enum ordinals, not
     * positions in this array.
     */
    public static final OrderStatus[] statuses = {
            OrderStatus.MASUK,
            OrderStatus.DIKONFIRMASI,
            OrderStatus.DIBAYAR,
            OrderStatus.DIKIRIM,
            OrderStatus.SELESAI
    };

    public OrderDetailBinding binding;
    public OrderRepository repository;
    public Order order;
    public OrderStatus currentStatus;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding follows the same missingId chain as the other screens. A layout missing any of
        // these twelve views throws with that view's name before the content is set.
        View root = getLayoutInflater().inflate(R.layout.activity_order_detail, null, false);
        int missingId = R.id.btn_contact_customer;
        MaterialButton contactButton = (MaterialButton) ViewBindings.findChildViewById(root, R.id.btn_contact_customer);
        if (contactButton != null) {
            missingId = R.id.btn_save_status;
            MaterialButton saveStatusButton = (MaterialButton) ViewBindings.findChildViewById(root, R.id.btn_save_status);
            if (saveStatusButton != null) {
                missingId = R.id.ll_completed;
                LinearLayout completedContainer = (LinearLayout) ViewBindings.findChildViewById(root, R.id.ll_completed);
                if (completedContainer != null) {
                    missingId = R.id.ll_status_buttons;
                    LinearLayout statusContainer = (LinearLayout) ViewBindings.findChildViewById(root, R.id.ll_status_buttons);
                    if (statusContainer != null) {
                        missingId = R.id.tv_note;
                        TextView noteText = (TextView) ViewBindings.findChildViewById(root, R.id.tv_note);
                        if (noteText != null) {
                            missingId = R.id.tv_order_title;
                            TextView titleText = (TextView) ViewBindings.findChildViewById(root, R.id.tv_order_title);
                            if (titleText != null) {
                                missingId = R.id.tv_order_customer;
                                TextView itemText = (TextView) ViewBindings.findChildViewById(root, R.id.tv_order_customer);
                                if (itemText != null) {
                                    missingId = R.id.tv_courier;
                                    TextView courierText = (TextView) ViewBindings.findChildViewById(root, R.id.tv_courier);
                                    if (courierText != null) {
                                        missingId = R.id.tv_completed_at;
                                        TextView completedText = (TextView) ViewBindings.findChildViewById(root, R.id.tv_completed_at);
                                        if (completedText != null) {
                                            missingId = R.id.tv_created_at;
                                            TextView createdText = (TextView) ViewBindings.findChildViewById(root, R.id.tv_created_at);
                                            if (createdText != null) {
                                                missingId = R.id.tv_price;
                                                TextView priceText = (TextView) ViewBindings.findChildViewById(root, R.id.tv_price);
                                                if (priceText != null) {
                                                    missingId = R.id.toolbar;
                                                    MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(root, R.id.toolbar);
                                                    if (toolbar != null) {
                                                        LinearLayout rootLayout = (LinearLayout) root;
                                                        binding = new OrderDetailBinding(rootLayout, contactButton,
                                                                saveStatusButton, completedContainer, statusContainer,
                                                                noteText, titleText, itemText, courierText,
                                                                completedText, createdText, priceText, toolbar);
                                                        setContentView(rootLayout);
                                                        setupToolbar(binding.toolbar, true);
                                                        repository = OrderRepository.getInstance(this);

                                                        // The ID is read from the launching intent without a
                                                        // null check, and the lookup, with its selector 18,
                                                        // runs on AppDatabase.executor. This activity shows
                                                        // nothing until the order reaches showOrder.
                                                        String id = getIntent().getStringExtra("extra_order_id");
                                                        AppDatabase.executor.execute(new BackgroundTask(repository, id,
                                                                new OrderDetailConsumer(this, 0), 18));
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
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    public final void showOrder(Order ord) {
        // A null order, for example one that was not found, closes the screen instead of showing
        // empty fields.
        if (ord == null) { finish(); return; }
        order = ord;
        // Setting both values to the saved status at load makes them equal, so the save button
        // starts disabled until a different status is picked.
        currentStatus = ord.status;

        // The title joins the customer name and the order ID with a middle dot, for example "Ana ·
        // 3f2a…".
        binding.titleText.setText(ord.customerName + " \u00b7 " + ord.id);
        binding.itemText.setText(ord.item);
        binding.priceText.setText(CurrencyFormat.format(ord.harga));
        binding.courierText.setText(ord.kurir);
        // An empty or absent note is shown as "-" so the row never looks blank.
        binding.noteText.setText(ord.catatan == null || ord.catatan.isEmpty() ? "-" : ord.catatan);
        // The pattern gives the day without a leading zero, the short month name, the four-digit
        // year, and the time on a 24-hour clock.
        binding.createdText.setText(DateFormat.format("d MMM yyyy, HH:mm", ord.createdAt));
        // completedAt is a nullable Long. The completed row is hidden until a completion time exists.
        if (ord.completedAt != null) {
            binding.completedText.setText(DateFormat.format("d MMM yyyy, HH:mm", ord.completedAt.longValue()));
            binding.completedContainer.setVisibility(View.VISIBLE);
        } else {
            binding.completedContainer.setVisibility(View.GONE);
        }

        // Existing buttons are removed first, so calling showOrder again rebuilds the row instead
        // of adding a second set.
        binding.statusContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (OrderStatus status : statuses) {
            // The parent is passed so the button's layout parameters are applied, with
            // attachToRoot false because addView attaches it below.
            TextView btn = (TextView) inflater.inflate(R.layout.item_status_button,
                    binding.statusContainer, false);
            // Buttons inflated from the same layout share one background state. Mutating it and
            // setting it back lets updateStatusViews tint each button separately.
            Drawable bg = btn.getBackground().mutate();
            btn.setBackground(bg);
            btn.setText(status.label);
            // The tag is the only link between a button and its status, and updateStatusViews
            // reads it back from each child.
            btn.setTag(status);
            btn.setOnClickListener(new OrderClickTask(4, this, status));
            binding.statusContainer.addView(btn);
        }
        updateStatusViews();

        binding.saveStatusButton.setOnClickListener(new OrderDetailClickListener(this, 0));
        binding.contactButton.setOnClickListener(new OrderDetailClickListener(this, 1));
    }

    /**
     * Recolours the status buttons to show progress up to currentStatus, and enables the save
     * button only when there are unsaved changes.
     */
    public final void updateStatusViews() {
        for (int i = 0; i < binding.statusContainer.getChildCount(); i++) {
            TextView btn = (TextView) binding.statusContainer.getChildAt(i);
            OrderStatus s = (OrderStatus) btn.getTag();
            boolean isCurrent = s == currentStatus;
            // A button is filled when its ordinal is at or below the current one. For example, if
            // MASUK, DIKONFIRMASI and DIBAYAR have ordinals 0–2 and currentStatus is DIBAYAR, the
            // first two get blue_300, DIBAYAR gets status_current, and the later ones stay
            // slate_200. When the status is DIBATALKAN, every button stays grey. currentStatus
            // must be non-null.
            boolean already = currentStatus != OrderStatus.DIBATALKAN && s.ordinal() <= currentStatus.ordinal();
            int bgColor = already ? (isCurrent ? R.color.status_current : R.color.blue_300) : R.color.slate_200;
            int txtColor = already ? R.color.white : R.color.slate_600;
            btn.getBackground().setTint(ContextCompat.getColor(this, bgColor));
            btn.setTextColor(ContextCompat.getColor(this, txtColor));
        }
        // Save is enabled only when the selection differs from the stored status. For example,
        // picking DIKIRIM on a MASUK order enables it, and picking MASUK again disables it. order
        // must already be set by showOrder.
        binding.saveStatusButton.setEnabled(currentStatus != order.status);
    }
}
