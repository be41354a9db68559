/*
 * Consumers for the referral screen's asynchronous results, all bound to one ReferralActivity;
 * most branches return early when activity.binding is null, so a result that arrives after the
 * view is gone does nothing. Kind 1 receives the user's referral code, shows it with a share link
 * and then requests the referral list, feeding it to a new kind 3 consumer that rebuilds the rows.
 * Kinds 0 and 2 toast a message (kind 0 even without a binding), kind 4 re-enables the action
 * button after a failed payout, and any other kind fills four stat tiles and picks between a
 * payout status line and the action button.
 */
package app.ui.referral;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.card.MaterialCardView;
import com.velronix.app.R;
import com.velronix.app.ui.referral.ReferralActivity;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;

import com.google.firebase.firestore.CollectionReference;

import app.reminders.CurrencyFormat;

import app.ui.binding.ItemStatBinding;

import com.velronix.app.databinding.LocalStoreContext;

import app.sync.CursorHelper;

import app.text.TextBuilder;

import app.util.AppUtils;
import androidx.viewbinding.ViewBindings;
// Handles the results of the referral screen's requests; kind selects which one.
public final class ReferralResultConsumer implements Consumer {
   public final ReferralActivity activity;
   public final int kind;

   public ReferralResultConsumer(ReferralActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   /**
    * value must match the kind: a String for 0, 1, 2 and 4, a List of ReferralEntry for 3, and
    * ReferralStats otherwise; a mismatch throws ClassCastException.
    */
   public final void accept(Object value) {
      switch (this.kind) {
         case 0: {
            String message = (String)value;
            Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
            return;
         }
         case 1: {
            String code = (String)value;
            ReferralActivity activity = this.activity;
            // A null binding means the activity's view is gone, and the code is then neither
            // stored nor shown.
            LocalStoreContext binding = activity.binding;
            if (binding != null) {
               // The code is stored before the link text is built, because the link reads
               // activity.referralCode.
               activity.referralCode = code;
               binding.codeText.setText(code);
               activity.binding.linkText.setText("https://links.example/r/" + activity.referralCode);
               ReferralResultConsumer listConsumer = new ReferralResultConsumer(activity, 3);
               // Without a collection or a user id, an empty list still goes to the kind 3
               // consumer, so old rows are cleared and the empty text is shown.
               CollectionReference collection = CursorHelper.getUserSnapshot("referrals");
               String userId = AppUtils.getUserId();
               if (collection != null && !userId.isEmpty()) {
                  // The query outcome is handled by a TaskCompleteListener that gets the user id
                  // and the kind 3 consumer.
                  TaskCompleteListener listener = new TaskCompleteListener(16, userId, listConsumer);
                  collection.get().addOnCompleteListener(listener);
               } else {
                  listConsumer.accept(Collections.emptyList());
               }

               return;
            }

            return;
         }
         case 2: {
            String message = (String)value;
            ReferralActivity activity = this.activity;
            // Unlike kind 0, this toast is skipped once the binding is gone.
            if (activity.binding != null) {
               Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
               return;
            }

            return;
         }
         case 3: {
            List entries = (List)value;
            ReferralActivity activity = this.activity;
            LocalStoreContext binding = activity.binding;
            if (binding == null) {
               return;
            }

            LinearLayout container = binding.listContainer;
            // Old rows are removed first, so repeated deliveries replace the list instead of
            // stacking rows.
            container.removeAllViews();
            TextView emptyText = activity.binding.emptyText;
            byte emptyVisibility;
            // The empty text and the list container always get opposite visibility: an empty list
            // shows only the text, and any entries show only the container.
            if (entries.isEmpty()) {
               emptyVisibility = View.VISIBLE;
            } else {
               emptyVisibility = View.GONE;
            }

            emptyText.setVisibility(emptyVisibility);
            activity.binding.listContainer.setVisibility(entries.isEmpty() ? View.GONE : View.VISIBLE);
            Iterator iterator = entries.iterator();

            while(iterator.hasNext()) {
               ReferralEntry entry = (ReferralEntry)iterator.next();
               if (activity.binding == null) {
                  continue;
               }

               LayoutInflater inflater = LayoutInflater.from(activity);
               LinearLayout parent = activity.binding.listContainer;
               View row = inflater.inflate(R.layout.item_referral, parent, false);
               // missingId follows the lookups in the order tv_amount, tv_subtitle, tv_stat_value,
               // tv_status, so the exception names the first id the row lacks; the row root must
               // be a MaterialCardView.
               int missingId = R.id.tv_amount;
               TextView amountText = (TextView)ViewBindings.findChildViewById(row, R.id.tv_amount);
               if (amountText != null) {
                  missingId = R.id.tv_subtitle;
                  TextView subtitleText = (TextView)ViewBindings.findChildViewById(row, R.id.tv_subtitle);
                  if (subtitleText != null) {
                     missingId = R.id.tv_stat_value;
                     TextView nameText = (TextView)ViewBindings.findChildViewById(row, R.id.tv_stat_value);
                     if (nameText != null) {
                        missingId = R.id.tv_status;
                        TextView statusText = (TextView)ViewBindings.findChildViewById(row, R.id.tv_status);
                        if (statusText != null) {
                           MaterialCardView card = (MaterialCardView)row;
                           nameText.setText(entry.name);
                           subtitleText.setText(entry.subtitle);
                           long amount = entry.amount;
                           // Zero or negative amounts hide the amount text; positive amounts are
                           // formatted by CurrencyFormat.
                           if (amount > 0L) {
                              amountText.setVisibility(View.VISIBLE);
                              amountText.setText(CurrencyFormat.format(amount));
                           } else {
                              amountText.setVisibility(View.GONE);
                           }

                           // The index from TextBuilder.ordinal picks the label and color: 0 is
                           // pending, 2 is paid, and any other index, 1 included, shows as active
                           // with the payment text color.
                           int statusIndex = TextBuilder.ordinal(entry.status);
                           int statusLabel;
                           int statusColor;
                           if (statusIndex != 0) {
                              if (statusIndex != 2) {
                                 statusLabel = R.string.referral_status_active;
                                 statusColor = R.color.type_payment_text;
                              } else {
                                 statusLabel = R.string.referral_status_paid;
                                 statusColor = R.color.status_paid_text;
                              }
                           } else {
                              statusLabel = R.string.referral_status_pending;
                              statusColor = R.color.status_pending_text;
                           }

                           statusText.setText(statusLabel);
                           statusText.setTextColor(activity.getResources().getColor(statusColor, null));
                           activity.binding.listContainer.addView(card);
                           continue;
                        }
                     }
                  }
               }

               // Reached only when a lookup failed; the NullPointerException ends the whole build,
               // and rows added earlier in the loop stay in the container.
               String resourceName = row.getResources().getResourceName(missingId);
               StringBuilder message = new StringBuilder("Missing required view with ID: ");
               message.append(resourceName);
               throw new NullPointerException(message.toString());
            }

            return;
         }
         case 4: {
            // The toast uses the fixed error_payout_failed string, and the action button is
            // enabled again.
            String message = (String)value;
            ReferralActivity activity = this.activity;
            LocalStoreContext binding = activity.binding;
            if (binding != null) {
               binding.actionButton.setEnabled(true);
               Toast.makeText(activity, R.string.error_payout_failed, Toast.LENGTH_SHORT).show();
               return;
            }

            return;
         }
         default: {
            ReferralStats stats = (ReferralStats)value;
            ReferralActivity activity = this.activity;
            LocalStoreContext binding = activity.binding;
            if (binding != null) {
               // Each stat tile gets its value in subtitleView and its label in titleView; counts
               // print as plain integers, and money fields go through CurrencyFormat.
               String referralCountValue = String.valueOf(stats.referralCount);
               String referralCountLabel = activity.getString(R.string.referral_stat_total);
               ItemStatBinding referralCountStat = binding.referralCountStat;
               referralCountStat.subtitleView.setText(referralCountValue);
               referralCountStat.titleView.setText(referralCountLabel);
               ItemStatBinding activeCountStat = activity.binding.activeCountStat;
               String activeCountValue = String.valueOf(stats.activeCount);
               String activeCountLabel = activity.getString(R.string.referral_stat_active);
               activeCountStat.subtitleView.setText(activeCountValue);
               activeCountStat.titleView.setText(activeCountLabel);
               ItemStatBinding totalEarnedStat = activity.binding.totalEarnedStat;
               String totalEarnedValue = CurrencyFormat.format(stats.totalEarned);
               String totalEarnedLabel = activity.getString(R.string.referral_stat_earned);
               totalEarnedStat.subtitleView.setText(totalEarnedValue);
               totalEarnedStat.titleView.setText(totalEarnedLabel);
               ItemStatBinding balanceStat = activity.binding.balanceStat;
               String balanceValue = CurrencyFormat.format(stats.availableBalance);
               String balanceLabel = activity.getString(R.string.referral_stat_balance);
               balanceStat.subtitleView.setText(balanceValue);
               balanceStat.titleView.setText(balanceLabel);
               activity.binding.actionButton.setEnabled(true);
               // Payout state is checked in order: alreadyClaimed first, then a "pending"
               // requestStatus, then requested unless the status is "rejected"; only when none
               // apply is the status line hidden and the action button shown, so requested true
               // with status "rejected" shows the button again.
               if (stats.alreadyClaimed) {
                  activity.showPayoutStatus(activity.getString(R.string.referral_claimed));
               } else {
                  String requestStatus = stats.requestStatus;
                  if ("pending".equals(requestStatus)) {
                     activity.showPayoutStatus(activity.getString(R.string.referral_claim_pending));
                  } else if (stats.requested && !"rejected".equals(requestStatus)) {
                     activity.showPayoutStatus(activity.getString(R.string.referral_claim_requested));
                  } else {
                     activity.binding.statusText.setVisibility(View.GONE);
                     activity.binding.actionButton.setVisibility(View.VISIBLE);
                  }
               }

            }
            return;
         }
      }
   }
}
