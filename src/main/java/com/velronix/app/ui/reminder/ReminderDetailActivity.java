/*
 * Shows one reminder, named by the "extra_reminder_id" intent extra, and offers mark-done and
 * delete buttons. onResume queues a BackgroundTask that looks up reminderId and hands the result
 * to a ReminderDetailDataConsumer. bindReminder fills the views from the reminder field, which
 * this class never assigns itself. For a linked order or customer, bindReminder shows the link
 * card, starts a second lookup for that record, and points the open button at it. The reminder and
 * binding fields are the state shared between these steps.
 */
package com.velronix.app.ui.reminder;

import app.reminder.ui.ReminderDetailDataConsumer;
import app.reminder.ui.ReminderDetailClickListener;
import app.reminder.ui.ReminderLinkClickListener;
import app.repository.AppRepository;
import app.repository.CustomerRepository;
import app.repository.OrderRepository;
import app.background.BackgroundTask;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import app.ui.binding.ReminderActivityBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.velronix.app.data.model.ReminderType;
import com.velronix.app.R;
import com.velronix.app.data.local.AppDatabase;

import base.BaseActivity;

import com.velronix.app.data.model.Reminder;

public class ReminderDetailActivity extends BaseActivity {

    /**
     * Set in onCreate and nulled in onDestroy; bindReminder returns early while it is null.
     */
    public ReminderActivityBinding binding;

    /**
     * Read from the intent once in onCreate and passed as is to each lookup, even when the extra
     * is missing and the value is null.
     */
    public String reminderId;
    /**
     * Never assigned in this class, so bindReminder does nothing until other code sets it.
     */
    public Reminder reminder;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated without a parent; the view is attached only once every required view has been
        // found.
        View rootView = getLayoutInflater().inflate(R.layout.activity_reminder_detail, null, false);

        // missingId holds the ID of the view being looked up, so the exception can name the one that is
        // missing.
        int missingId = R.id.btn_delete;
        // Each lookup searches rootView's descendants, and the first null result leads to the
        // exception below.
        MaterialButton deleteButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.btn_delete);
        if (deleteButton != null) {
            missingId = R.id.btn_open_link;
            MaterialButton openLinkButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.btn_open_link);
            if (openLinkButton != null) {
                missingId = R.id.btn_mark_done;
                MaterialButton markDoneButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.btn_mark_done);
                if (markDoneButton != null) {
                    missingId = R.id.card_link;
                    MaterialCardView linkCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.card_link);
                    if (linkCard != null) {
                        missingId = R.id.tv_link_name;
                        TextView linkNameText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_link_name);
                        if (linkNameText != null) {
                            missingId = R.id.tv_link_label;
                            TextView linkLabelText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_link_label);
                            if (linkLabelText != null) {
                                missingId = R.id.tv_reminder_time;
                                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_reminder_time);
                                if (titleText != null) {
                                    missingId = R.id.tv_title;
                                    TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
                                    if (dateText != null) {
                                        missingId = R.id.tv_type_badge;
                                        TextView typeText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_type_badge);
                                        if (typeText != null) {
                                            missingId = R.id.toolbar;
                                            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                            if (toolbar != null) {
                                                // The layout root must be a LinearLayout, or this
                                                // cast throws.
                                                LinearLayout root = (LinearLayout) rootView;
                                                binding = new ReminderActivityBinding(
                                                        root,
                                                        deleteButton,
                                                        openLinkButton,
                                                        markDoneButton,
                                                        linkCard,
                                                        linkNameText,
                                                        linkLabelText,
                                                        titleText,
                                                        dateText,
                                                        typeText,
                                                        toolbar
                                                );
                                                setContentView(root);
                                                setupToolbar(binding.toolbar, true);
                                                // Must be read before onResume, which follows
                                                // onCreate and uses it in the lookup.
                                                reminderId = getIntent().getStringExtra("extra_reminder_id");
                                                ((MaterialButton) binding.subtitleText).setOnClickListener(new ReminderDetailClickListener(this, 0));
                                                // subtitleText and submitButton share
                                                // ReminderDetailClickListener, told apart only by
                                                // the 0 or 1 argument.
                                                binding.submitButton.setOnClickListener(new ReminderDetailClickListener(this, 1));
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
        // Reached only when a required view is absent; getResourceName puts the view's full
        // resource name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // After this, bindReminder returns at its null check and no longer touches views.
        binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppRepository appRepository = AppRepository.getInstance(this);
        ReminderDetailDataConsumer reminderDetailDataConsumer = new ReminderDetailDataConsumer(this, 0);
        // Queues a fresh lookup on every return to the foreground; it runs off the main thread,
        // and the result goes to the consumer built with 0.
        AppDatabase.executor.execute(new BackgroundTask(appRepository, reminderId, reminderDetailDataConsumer, 19));
    }

    /**
     * Safe to call more than once, since each call sets every field it touches again, so a
     * repeated bind replaces earlier text and visibility.
     */
    public final void bindReminder() {
        if (binding == null || reminder == null) {
            return;
        }
        ((TextView) binding.toggleGroup).setText(ReminderType.icon(reminder.type) + " " + ReminderType.label(reminder.type));
        // Type 1, 2 and 3 pick the payment, follow-up and other text colours. Any other value
        // reaches throw null, which raises a NullPointerException.
        TextView typeBadge = (TextView) binding.toggleGroup;
        Resources resources = getResources();
        int type = reminder.type;
        int textColor;
        if (type != 1) {
            if (type != 2) {
                if (type != 3) {
                    throw null;
                }
                textColor = R.color.type_other_text;
            } else {
                textColor = R.color.type_follow_up_text;
            }
        } else {
            textColor = R.color.type_payment_text;
        }
        // The two-argument Resources.getColor resolves the colour with no theme, because null is
        // passed.
        typeBadge.setTextColor(resources.getColor(textColor, null));
        TextView typeBadgeBackground = (TextView) binding.toggleGroup;
        int backgroundColor;
        // The background is chosen by the same three-way split, so an out-of-range type throws
        // here as well; type 2 uses R.color.drop_target.
        if (type != 1) {
            if (type != 2) {
                if (type != 3) {
                    throw null;
                }
                backgroundColor = R.color.type_other_bg;
            } else {
                backgroundColor = R.color.drop_target;
            }
        } else {
            backgroundColor = R.color.type_payment_bg;
        }
        typeBadgeBackground.setBackgroundColor(resources.getColor(backgroundColor, null));
        ((TextView) binding.caption).setText(reminder.title);
        ((TextView) binding.statusTabs).setText(DateFormat.format("d MMM yyyy, HH:mm", reminder.triggerAt));
        // A linked order takes priority: if a reminder has both an order and a customer, only the
        // order is shown and only it is looked up.
        String orderId = reminder.linkedOrderId;
        if (orderId != null) {
            binding.headerView.setVisibility(View.VISIBLE);
            binding.footerText.setText(R.string.reminder_linked_order);
            // Blanks the linked name before the lookup is queued; the lookup runs off the main
            // thread, so the field stays empty until it completes.
            binding.panelLayout.setText("");
            OrderRepository orderRepository = OrderRepository.getInstance(this);
            ReminderDetailDataConsumer orderConsumer = new ReminderDetailDataConsumer(this, 1);
            // The last arguments differ between the order lookup and the customer lookup, and so
            // do the consumer's second argument, 1 here and 2 below.
            AppDatabase.executor.execute(new BackgroundTask(orderRepository, orderId, orderConsumer, 18));
            ((MaterialButton) binding.titleText).setText(R.string.reminder_view_order);
            ((MaterialButton) binding.titleText).setOnClickListener(new ReminderLinkClickListener(this, orderId, 0));
        } else {
            String customerId = reminder.linkedCustomerId;
            // Reached only when there is no linked order; with neither link set, the card is
            // hidden and the open button is not given a new listener.
            if (customerId != null) {
                binding.headerView.setVisibility(View.VISIBLE);
                binding.footerText.setText(R.string.reminder_linked_customer);
                binding.panelLayout.setText("");
                CustomerRepository customerRepository = CustomerRepository.getInstance(this);
                ReminderDetailDataConsumer customerConsumer = new ReminderDetailDataConsumer(this, 2);
                AppDatabase.executor.execute(new BackgroundTask(customerRepository, customerId, customerConsumer, 14));
                ((MaterialButton) binding.titleText).setText(R.string.reminder_view_customer);
                ((MaterialButton) binding.titleText).setOnClickListener(new ReminderLinkClickListener(this, customerId, 1));
            } else {
                binding.headerView.setVisibility(View.GONE);
            }
        }
        ((MaterialButton) binding.subtitleText).setEnabled(!reminder.isDone);
        ((MaterialButton) binding.subtitleText).setText(reminder.isDone ? R.string.reminder_mark_done_done : R.string.reminder_mark_done);
    }
}
