/*
 * Runs the referral screen. onCreate requires thirteen views, wraps the four stat slots in their
 * own bindings and gives each of the three buttons a listener. onResume calls loadReferralCode.
 * When the user id is non-empty, that method calls getOrCreateReferralCode and then
 * loadPromoterStats, which calls getMyPromoterStats; results and errors go to the consumer
 * objects. The options menu item opens a dialog for entering a referral code, and onDestroy clears
 * the binding.
 */
package com.velronix.app.ui.referral;

import app.ui.referral.ReferralDialogShowListener;
import app.ui.referral.ReferralResultConsumer;

import app.ui.referral.ReferralClickListener;
import app.ui.referral.RunnableTask;
import app.ui.referral.StatsFailureHandler;

import com.velronix.app.databinding.LocalStoreContext;

import com.velronix.app.databinding.DialogInputBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.referral.CallableResultListener;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.velronix.app.R;

import androidx.appcompat.app.AlertDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.functions.FirebaseFunctions;

import app.ui.referral.FailureListener;

import java.util.HashMap;

import base.BaseActivity;

import app.util.AppUtils;
import app.ui.binding.ItemStatBinding;

/**
 * Shows the user's referral code and promoter stats, loaded from two named remote functions, and
 * offers a dialog for entering a referral code.
 */
public class ReferralActivity extends BaseActivity {
    /**
     * The binding is set in onCreate and cleared in onDestroy, so it is non-null only between
     * those two calls.
     */
    public LocalStoreContext binding;
    public String referralCode = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent; setContentView attaches the root once every
        // lookup below has succeeded.
        View view = getLayoutInflater().inflate(R.layout.activity_referral, null, false);
        // Each required view is looked up in turn; a missing one ends in the exception below
        int missingId = R.id.btn_request_payout;
        MaterialButton requestPayoutButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btn_request_payout);
        if (requestPayoutButton != null) {
            missingId = R.id.btn_share_link;
            MaterialButton shareLinkButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btn_share_link);
            if (shareLinkButton != null) {
                missingId = R.id.btn_copy_code;
                MaterialButton copyCodeButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btn_copy_code);
                if (copyCodeButton != null) {
                    missingId = R.id.stat_referrals;
                    View referralsStatView = ViewBindings.findChildViewById(view, R.id.stat_referrals);
                    if (referralsStatView != null) {
                        // Each stat slot is a view that gets its own ItemStatBinding through bind,
                        // rather than a single-view cast like the other lookups.
                        ItemStatBinding referralsStat = ItemStatBinding.bind(referralsStatView);
                        missingId = R.id.stat_active;
                        View activeStatView = ViewBindings.findChildViewById(view, R.id.stat_active);
                        if (activeStatView != null) {
                            ItemStatBinding activeStat = ItemStatBinding.bind(activeStatView);
                            missingId = R.id.stat_earned;
                            View earnedStatView = ViewBindings.findChildViewById(view, R.id.stat_earned);
                            if (earnedStatView != null) {
                                ItemStatBinding earnedStat = ItemStatBinding.bind(earnedStatView);
                                missingId = R.id.stat_balance;
                                View balanceStatView = ViewBindings.findChildViewById(view, R.id.stat_balance);
                                if (balanceStatView != null) {
                                    ItemStatBinding balanceStat = ItemStatBinding.bind(balanceStatView);
                                    missingId = R.id.ll_referral_list;
                                    LinearLayout referralList = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_referral_list);
                                    if (referralList != null) {
                                        missingId = R.id.tv_referral_code;
                                        TextView codeText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_referral_code);
                                        if (codeText != null) {
                                            missingId = R.id.tv_referral_status;
                                            TextView statusText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_referral_status);
                                            if (statusText != null) {
                                                missingId = R.id.tv_referral_empty;
                                                TextView emptyText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_referral_empty);
                                                if (emptyText != null) {
                                                    missingId = R.id.tv_referral_link;
                                                    TextView linkText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_referral_link);
                                                    if (linkText != null) {
                                                        missingId = R.id.toolbar;
                                                        MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view,
                                                                R.id.toolbar);
                                                        if (toolbar != null) {
                                                            // The root must be a LinearLayout, or this cast
                                                            // throws ClassCastException.
                                                            LinearLayout root = (LinearLayout) view;
                                                            binding = new LocalStoreContext(root, requestPayoutButton, shareLinkButton,
                                                                    copyCodeButton, referralsStat, activeStat, earnedStat,
                                                                    balanceStat, referralList, codeText, statusText, emptyText,
                                                                    linkText, toolbar);
                                                            setContentView(root);
                                                            setupToolbar(binding.toolbar, true);

                                                            // The three buttons share one listener class, and
                                                            // each listener is told apart by the int passed to
                                                            // it.
                                                            binding.copyButton.setOnClickListener(
                                                                    new ReferralClickListener(this, 0));
                                                            binding.shareButton.setOnClickListener(
                                                                    new ReferralClickListener(this, 1));
                                                            binding.actionButton.setOnClickListener(
                                                                    new ReferralClickListener(this, 2));
                                                            // Returning here skips the missing-view exception
                                                            // below.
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
        }
        // missingId names the view whose lookup returned null. For example, if tv_referral_link is
        // absent, every earlier lookup succeeded and the message carries that resource name.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_referral, menu);
        // Returning true makes the referral menu show.
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing the binding stops the destroyed activity's views from being held. Any later
        // access to binding throws NullPointerException.
        binding = null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only this item id is handled here: it opens the referral-code dialog. Any other item
        // goes to the superclass.
        if (item.getItemId() == R.id.action_input_phone) {
            RunnableTask runnable = new RunnableTask(this, 0);

            DialogInputBinding dialogBinding = DialogInputBinding.inflate(LayoutInflater.from(this));
            // The dialog's layout is reused for referral codes by setting its hint here rather
            // than in the layout.
            dialogBinding.etInput.setHint(R.string.hint_referral_code);
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
            builder.setTitle(R.string.dialog_referral_title);

            builder.setView(dialogBinding.root);
            // A null listener still lets the dialog's buttons dismiss it on click. The show
            // listener set below receives the dialog, the input binding and the runnable.
            builder.setPositiveButton(R.string.action_submit, null);
            builder.setNegativeButton(R.string.action_cancel, null);

            // The dialog is created before its show listener is set, because the listener is built
            // with a reference to the dialog.
            AlertDialog dialog = builder.create();
            // A show listener runs after show has built the dialog's buttons, so
            // AlertDialog.getButton returns them there rather than null.
            dialog.setOnShowListener(new ReferralDialogShowListener(runnable, dialogBinding, this, dialog));
            dialog.show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Both remote loads are repeated on every resume, so the code and the stats refresh each
        // time the screen comes back.
        loadReferralCode();
    }

    public final void loadPromoterStats() {
        ReferralResultConsumer resultConsumer = new ReferralResultConsumer(this, 5);
        StatsFailureHandler failureConsumer = new StatsFailureHandler();
        // The call sends an empty map. A success is passed through CallableResultListener to the
        // result consumer, and a failure goes to StatsFailureHandler. The call is asynchronous, so
        // this method returns before any result arrives.
        FirebaseFunctions.getInstance().getHttpsCallable("getMyPromoterStats").call(new HashMap<>()).addOnSuccessListener(new CallableResultListener(resultConsumer, 16)).addOnFailureListener(new FailureListener(failureConsumer));
    }

    public final void loadReferralCode() {
        // With an empty user id neither remote call is made. The stats are skipped as well,
        // because loadPromoterStats is called only further down.
        if (AppUtils.getUserId().isEmpty()) return;

        ReferralResultConsumer resultConsumer = new ReferralResultConsumer(this, 1);
        // Success and failure of the code request go to two separate consumers built on the same
        // class, told apart by the int passed to each.
        ReferralResultConsumer errorConsumer = new ReferralResultConsumer(this, 2);

        // The stats call below starts right after this one without waiting for it, so the two
        // responses may arrive in either order.
        FirebaseFunctions.getInstance().getHttpsCallable("getOrCreateReferralCode").call(new HashMap<>()).addOnSuccessListener(new CallableResultListener(resultConsumer, 14)).addOnFailureListener(new CallableResultListener(errorConsumer, 15));
        loadPromoterStats();
    }

    /**
     * Hides the payout button and shows the payout's status text in its place. It must be called
     * while the binding is non-null.
     */
    public final void showPayoutStatus(String status) {
        // GONE removes the button from the layout entirely, so the status text can take its place
        // instead of leaving an empty gap.
        binding.actionButton.setVisibility(View.GONE);
        binding.statusText.setText(status);
        binding.statusText.setVisibility(View.VISIBLE);
    }
}
