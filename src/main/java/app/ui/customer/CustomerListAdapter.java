/*
 * RecyclerView adapter whose kind, set at construction, decides in every override what the items
 * are and how they are shown: 0 contact entries, 1 customer cards, 2 customers in a picker row, 3
 * orders, 4 message templates, and any other value reminder events. onCreateViewHolder ignores
 * viewType and builds one holder type per kind, and onBindViewHolder casts to that same holder and
 * item type. Row clicks and template buttons get ItemClickListener and ActionClickTask instances
 * that are given this adapter and the bound item.
 */
package app.ui.customer;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.velronix.app.R;
import com.velronix.app.data.model.ReminderType;

import app.ui.binding.RowBinding;

import app.reminders.CurrencyFormat;
import com.velronix.app.databinding.CustomerItemBinding;
import com.velronix.app.databinding.PersonItemBinding;
import app.reminders.ReminderEvent;

import com.velronix.app.data.model.Customer;
import com.velronix.app.data.model.Order;
import com.velronix.app.data.model.Reminder;
import com.velronix.app.data.model.Template;

import app.reminder.ui.ReminderViewHolder;

import com.velronix.app.databinding.AddCustomerBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Adapter serbaguna untuk beberapa jenis daftar; isi dan tampilan item bergantung pada {@code kind}.
 * Untuk kind 3 daftar ada di {@code extra} dan callback klik di {@code payload}.
 */
public final class CustomerListAdapter extends RecyclerView.Adapter {
    /**
     * Fixed for the adapter's lifetime; because viewType is ignored, every row of one adapter uses
     * the same layout.
     */
    public final int kind;
    /**
     * The item list for every kind except 3, where it holds the click Consumer instead. Kinds 0
     * and 1 cast it to ArrayList, so a List of another class fails in getItemCount or binding.
     * CustomerListFragment.updateList replaces it after construction.
     */
    public Object payload;
    /**
     * For kind 3 this is the order list; for kind 1, CustomerListFragment puts its click consumer
     * here.
     */
    public Object extra;

    /**
     * The kind argument comes last; payload is typed as List here, but the field accepts any
     * object afterwards.
     */
    public CustomerListAdapter(List payload, Object extra, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final int getItemCount() {
        // Counts whichever field holds the list for the current kind; an empty list gives zero
        // rows and no bind calls.
        switch (kind) {
            case 0:
                return ((ArrayList) payload).size();
            case 1:
                return ((ArrayList) payload).size();
            case 2:
                return ((List) payload).size();
            case 3:
                return ((List) extra).size();
            case 4:
                return ((List) payload).size();
            default:
                return ((List) payload).size();
        }
    }

    /**
     * Fills a recycled holder for the item at position; the holder must be the type
     * onCreateViewHolder creates for the same kind, or the cast throws.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (kind) {
            // Contact rows: a missing or empty name shows "?" as the initial and a blank name
            // line, while "xyz" gives the initial "X".
            case 0:
                {
                    ContactViewHolder contactHolder = (ContactViewHolder) holder;
                    // Kind 0 items are ContactItem objects in an ArrayList.
                    ContactItem contact = (ContactItem) ((ArrayList) payload).get(position);
                    String name = contact.name;
                    boolean hasName = name != null && !name.isEmpty();
                    PersonItemBinding binding = contactHolder.binding;
                    TextView initialView = binding.initialView;
                    initialView.setText(hasName ? name.substring(0, 1).toUpperCase() : "?");
                    binding.nameView.setText(!hasName ? "" : name);
                    binding.phoneView.setText(contact.phone);
                    // A new listener is set on every bind, since a recycled holder may still carry
                    // one for a different contact.
                    ItemClickListener listener = new ItemClickListener(0, this, contact);
                    contactHolder.itemView.setOnClickListener(listener);
                    return;
                }
            case 1:
                {
                    CustomerCardHolder cardHolder = (CustomerCardHolder) holder;
                    // One-slot argument array for the order-count format string.
                    Object[] formatArgs = new Object[1];
                    Customer customer = (Customer) ((ArrayList) payload).get(position);
                    CustomerItemBinding binding = cardHolder.binding;
                    ((TextView) binding.nameView).setText(customer.name);
                    TextView infoView = (TextView) binding.infoView;
                    StringBuilder builder = new StringBuilder();
                    View itemView = cardHolder.itemView;
                    Context context = itemView.getContext();
                    formatArgs[0] = customer.orderCount;
                    // The info line is the formatted order count, a middle dot, then the formatted
                    // lifetime spend; with orderCount 3, the resource string is formatted with 3
                    // and joined to CurrencyFormat's output by " · ".
                    infoView.setText(builder.append(context.getString(R.string.customer_orders_count, formatArgs)).append(" \u00b7 ")
                            .append(CurrencyFormat.format(customer.lifetimeSpend)).toString());
                    String segmentLabel = customer.segment.label;
                    TextView segmentView = (TextView) binding.segmentView;
                    segmentView.setText(segmentLabel);
                    // getColor with a null theme resolves the colour resource from the item's
                    // resources alone.
                    segmentView.setTextColor(itemView.getResources().getColor(customer.segment.colorRes, null));
                    itemView.setOnClickListener(new ItemClickListener(1, this, customer));
                    return;
                }
            case 2:
                {
                    // Picker rows reuse the contact layout; here the "?" fallback applies only to
                    // the initial, and the name line gets customer.name as it is.
                    ContactViewHolder pickHolder = (ContactViewHolder) holder;
                    Customer customer = (Customer) ((List) payload).get(position);
                    String name = customer.name;
                    String initialSource = name != null && !name.isEmpty() ? customer.name : "?";
                    PersonItemBinding binding = pickHolder.binding;
                    binding.initialView.setText(initialSource.substring(0, 1).toUpperCase());
                    binding.nameView.setText(customer.name);
                    binding.phoneView.setText(customer.phone);
                    ItemClickListener listener = new ItemClickListener(2, this, customer);
                    pickHolder.itemView.setOnClickListener(listener);
                    return;
                }
            case 3:
                {
                    ReminderViewHolder orderHolder = (ReminderViewHolder) holder;
                    Order order = (Order) ((List) extra).get(position);
                    // RowBinding's field names don't follow the content: the amount goes into
                    // titleView and the status label into amountView, matching the argument order
                    // used for kind 3 in onCreateViewHolder.
                    RowBinding binding = orderHolder.binding;
                    binding.subtitleView.setText(order.item);
                    binding.dateView.setText(order.customerName);
                    // Formats createdAt as day, abbreviated month and four-digit year.
                    CharSequence date = DateFormat.format("d MMM yyyy", order.createdAt);
                    binding.statusView.setText(date);
                    String amount = CurrencyFormat.format(order.harga);
                    binding.titleView.setText(amount);
                    String statusLabel = order.status.label;
                    TextView statusView = binding.amountView;
                    statusView.setText(statusLabel);
                    View itemView = orderHolder.itemView;
                    statusView.setTextColor(itemView.getResources().getColor(order.status.color, null));
                    // Code 5 is passed for order rows; for kind 3 the click callback sits in
                    // payload.
                    itemView.setOnClickListener(new ItemClickListener(5, this, order));
                    return;
                }
            case 4:
                {
                    ActionViewHolder templateHolder = (ActionViewHolder) holder;
                    // Templates bind title, category and body to nameView, descriptionView and
                    // messageView, which onCreateViewHolder filled from tv_title, tv_category and
                    // tv_message.
                    Template template = (Template) ((List) payload).get(position);
                    AddCustomerBinding binding = templateHolder.binding;
                    ((TextView) binding.nameView).setText(template.title);
                    ((TextView) binding.descriptionView).setText(template.category);
                    ((TextView) binding.messageView).setText(template.body);
                    // Codes 0, 1 and 2 go with primaryButton, secondaryButton and tertiaryButton,
                    // which hold btn_copy, btn_edit and the third button looked up in
                    // onCreateViewHolder; swapping them here changes which button does what.
                    ActionClickTask primaryAction = new ActionClickTask(this, template, 0);
                    ((MaterialButton) binding.primaryButton).setOnClickListener(primaryAction);
                    ActionClickTask secondaryAction = new ActionClickTask(this, template, 1);
                    ((MaterialButton) binding.secondaryButton).setOnClickListener(secondaryAction);
                    ActionClickTask tertiaryAction = new ActionClickTask(this, template, 2);
                    ((MaterialButton) binding.tertiaryButton).setOnClickListener(tertiaryAction);
                    return;
                }
            default:
                {
                    ReminderViewHolder reminderHolder = (ReminderViewHolder) holder;
                    // Any kind other than 0 to 4 binds ReminderEvent items, each wrapping a
                    // Reminder plus title and detail strings.
                    ReminderEvent event = (ReminderEvent) ((List) payload).get(position);
                    RowBinding binding = reminderHolder.binding;
                    // The type icon goes into statusView and the reminder title into amountView,
                    // following the default-kind argument order in onCreateViewHolder.
                    binding.statusView.setText(ReminderType.icon(event.reminder.type));
                    binding.amountView.setText(event.reminder.title);
                    View itemView = reminderHolder.itemView;
                    // Minimum resolution is 60000 ms, one minute, and the transition point is
                    // 604800000 ms, which is 7 × 24 × 3600 × 1000, one week. Inside that span the
                    // text is relative; beyond it DateUtils falls back to a normal date.
                    CharSequence relativeTime = DateUtils.getRelativeDateTimeString(itemView.getContext(),
                            event.reminder.triggerAt, 60000L, 604800000L, 0);
                    binding.dateView.setText(relativeTime);
                    Reminder reminder = event.reminder;
                    String detail;
                    // A linked customer with a title gives "title · linkedCustomerId", so title T
                    // and id 42 give "T · 42". Otherwise a linked order gives event.detail, with
                    // null turned into an empty string, and anything else is empty. A linked
                    // customer whose event has no title falls through to the order check.
                    if (reminder.linkedCustomerId != null && event.title != null) {
                        detail = event.title + " \u00b7 " + event.reminder.linkedCustomerId;
                    } else if (reminder.linkedOrderId != null) {
                        detail = event.detail;
                        if (detail == null) {
                            detail = "";
                        }
                    } else {
                        detail = "";
                    }
                    binding.subtitleView.setText(detail);
                    // The badge shows only while the reminder is pending.
                    int badgeVisibility = !event.reminder.isDone ? View.VISIBLE : View.GONE;
                    binding.titleView.setVisibility(badgeVisibility);
                    // Code 6 is passed for reminder rows.
                    itemView.setOnClickListener(new ItemClickListener(6, this, event));
                    return;
                }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Holder choice mirrors onBindViewHolder: ContactViewHolder for 0 and 2,
        // CustomerCardHolder for 1, ActionViewHolder for 4 and ReminderViewHolder for 3 and the
        // default.
        switch (kind) {
            case 0:
                {
                    PersonItemBinding binding = PersonItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
                    return new ContactViewHolder(binding);
                }
            case 1:
                {
                    // attachToParent is false because RecyclerView attaches the row itself.
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer, parent, false);
                    // missingId is moved forward before each lookup, so the exception names the
                    // first ID absent from the layout.
                    int missingId = R.id.tv_name;
                    TextView nameView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_name);
                    if (nameView != null) {
                        missingId = R.id.tv_segment;
                        TextView segmentView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_segment);
                        if (segmentView != null) {
                            missingId = R.id.tv_info;
                            TextView infoView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_info);
                            if (infoView != null) {
                                // The layout root must be a MaterialCardView or this cast throws;
                                // CustomerCardHolder casts it again.
                                MaterialCardView root = (MaterialCardView) view;
                                CustomerItemBinding binding = new CustomerItemBinding();
                                binding.root = root;
                                binding.nameView = nameView;
                                binding.segmentView = segmentView;
                                binding.infoView = infoView;
                                return new CustomerCardHolder(binding);
                            }
                        }
                    }
                    String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
                    // The message carries the full resource name; for example, if tv_name is found
                    // but tv_segment is not, it names tv_segment.
                    throw new NullPointerException(message);
                }
            case 2:
                {
                    PersonItemBinding binding = PersonItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
                    return new ContactViewHolder(binding);
                }
            case 3:
                {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_order, parent, false);
                    // Same lookup chain for item_customer_order, checked in the order tv_amount,
                    // tv_order_item, tv_order_customer, tv_order_status, tv_order_date.
                    int missingId = R.id.tv_amount;
                    TextView amountView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_amount);
                    if (amountView != null) {
                        missingId = R.id.tv_order_item;
                        TextView orderItemView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_order_item);
                        if (orderItemView != null) {
                            missingId = R.id.tv_order_customer;
                            TextView customerView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_order_customer);
                            if (customerView != null) {
                                missingId = R.id.tv_order_status;
                                TextView statusView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_order_status);
                                if (statusView != null) {
                                    missingId = R.id.tv_order_date;
                                    TextView dateView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_order_date);
                                    if (dateView != null) {
                                        MaterialCardView root = (MaterialCardView) view;
                                        // Positional arguments; case 3 of onBindViewHolder depends
                                        // on this order.
                                        RowBinding binding = new RowBinding(root, amountView, orderItemView, customerView,
                                                statusView, dateView);
                                        return new ReminderViewHolder(binding);
                                    }
                                }
                            }
                        }
                    }
                    String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
                    throw new NullPointerException(message);
                }
            case 4:
                {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_template, parent, false);
                    // Template rows need six children: the three buttons are checked first, then
                    // message, category and title.
                    int missingId = R.id.btn_copy;
                    MaterialButton copyButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btn_copy);
                    if (copyButton != null) {
                        missingId = R.id.btn_edit;
                        MaterialButton editButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btn_edit);
                        if (editButton != null) {
                            missingId = R.id.btn_whatsapp;
                            MaterialButton whatsappButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btn_whatsapp);
                            if (whatsappButton != null) {
                                missingId = R.id.tv_message;
                                TextView messageView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_message);
                                if (messageView != null) {
                                    missingId = R.id.tv_category;
                                    TextView categoryView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_category);
                                    if (categoryView != null) {
                                        missingId = R.id.tv_title;
                                        TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                                        if (titleView != null) {
                                            MaterialCardView root = (MaterialCardView) view;
                                            // nameView receives tv_title and descriptionView
                                            // receives tv_category, the fields that case 4 of
                                            // onBindViewHolder fills.
                                            AddCustomerBinding binding = new AddCustomerBinding();
                                            binding.root = root;
                                            binding.primaryButton = copyButton;
                                            binding.secondaryButton = editButton;
                                            binding.tertiaryButton = whatsappButton;
                                            binding.messageView = messageView;
                                            binding.descriptionView = categoryView;
                                            binding.nameView = titleView;
                                            return new ActionViewHolder(binding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
                    throw new NullPointerException(message);
                }
            default:
                {
                    // Reminder rows from item_reminder, for any kind not matched above.
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reminder, parent, false);
                    int missingId = R.id.tv_badge;
                    TextView badgeView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_badge);
                    if (badgeView != null) {
                        missingId = R.id.tv_reminder_detail;
                        TextView detailView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_reminder_detail);
                        if (detailView != null) {
                            missingId = R.id.tv_reminder_time;
                            TextView timeView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_reminder_time);
                            if (timeView != null) {
                                missingId = R.id.tv_title;
                                TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                                if (titleView != null) {
                                    missingId = R.id.tv_reminder_type;
                                    TextView typeView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_reminder_type);
                                    if (typeView != null) {
                                        MaterialCardView root = (MaterialCardView) view;
                                        // Badge, detail, time, title and type views in the
                                        // positions the default bind case expects.
                                        RowBinding binding = new RowBinding(root, badgeView, detailView, timeView,
                                                titleView, typeView);
                                        return new ReminderViewHolder(binding);
                                    }
                                }
                            }
                        }
                    }
                    String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
                    throw new NullPointerException(message);
                }
        }
    }

    /**
     * Order list constructor: the list goes into extra and the click callback into payload, which
     * is why getItemCount, for kind 3, reads extra.
     */
    public CustomerListAdapter(List orders, Consumer onOrderClick) {
        kind = 3;
        extra = orders;
        payload = onOrderClick;
    }
}
