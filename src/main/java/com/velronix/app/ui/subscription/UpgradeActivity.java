/*
 * Shows the subscription plans and lets the user pick one before submitting. Four plan cards
 * (free, monthly, yearly and enterprise) are bound from included row layouts. The first three go
 * through bindPlanCard, while enterprise is set up by hand as a disabled card. Card clicks are
 * given to PlanClickListener along with the card and its plan key. selectCard moves the highlight
 * from the previous card to the new one and records the key in selectedPlan. The submit button
 * runs a FabClickListener bound to this activity, and onResume re-enables it each time the screen
 * returns.
 */
package com.velronix.app.ui.subscription;

import app.callbacks.FabClickListener;
import com.velronix.app.R;

import com.velronix.app.databinding.UpgradeBinding;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import base.BaseActivity;
import app.ui.binding.RowBinding;

public class UpgradeActivity extends BaseActivity {

    public UpgradeBinding binding;
    /**
     * The card currently highlighted; it is null until the first selectCard, so that first call
     * has no previous card to reset.
     */
    public MaterialCardView selectedCard;
    /**
     * Plan key of the current choice. The default matches the monthly card that bindPlanCard
     * selects during onCreate. The free card carries a null key, so choosing it through selectCard
     * sets this field to null.
     */
    public String selectedPlan = "seller_monthly";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_upgrade, null, false);
        // Tracks the view being looked up. For the included plan cards and the toolbar, the else
        // branches below set it after the failed lookup, so the exception still names the first
        // missing view.
        int missingId = R.id.btn_upgrade;
        MaterialButton submitButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btn_upgrade);
        if (submitButton != null) {
            missingId = R.id.et_promo_code;
            TextInputEditText promoCodeInput = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.et_promo_code);
            if (promoCodeInput != null) {
                missingId = R.id.plan_monthly;
                View monthlyView = ViewBindings.findChildViewById(view, R.id.plan_monthly);
                if (monthlyView != null) {
                    // RowBinding.bind wraps each included card layout so its badge, title, price
                    // and description views are reachable as fields.
                    RowBinding monthlyCard = RowBinding.bind(monthlyView);
                    View freeView = ViewBindings.findChildViewById(view, R.id.plan_free);
                    if (freeView != null) {
                        RowBinding freeCard = RowBinding.bind(freeView);
                        View yearlyView = ViewBindings.findChildViewById(view, R.id.plan_yearly);
                        if (yearlyView != null) {
                            RowBinding yearlyCard = RowBinding.bind(yearlyView);
                            View enterpriseView = ViewBindings.findChildViewById(view, R.id.plan_enterprise);
                            if (enterpriseView != null) {
                                RowBinding enterpriseCard = RowBinding.bind(enterpriseView);
                                MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view,
                                        R.id.toolbar);
                                if (toolbar != null) {
                                    LinearLayout layout = (LinearLayout) view;
                                    UpgradeBinding upgradeBinding = new UpgradeBinding();
                                    upgradeBinding.root = layout;
                                    upgradeBinding.submitButton = submitButton;
                                    upgradeBinding.promoCodeInput = promoCodeInput;
                                    upgradeBinding.monthlyCard = monthlyCard;
                                    upgradeBinding.freeCard = freeCard;
                                    upgradeBinding.yearlyCard = yearlyCard;
                                    upgradeBinding.enterpriseCard = enterpriseCard;
                                    upgradeBinding.toolbar = toolbar;
                                    binding = upgradeBinding;
                                    setContentView(layout);
                                    setupToolbar((MaterialToolbar) binding.toolbar, true);

                                    // The free card has no badge, no original price and a null
                                    // plan key. Monthly is the only card bound with popular true,
                                    // so after these three calls selectedCard is the monthly card
                                    // and selectedPlan is seller_monthly. The yearly card also
                                    // shows an original price.
                                    bindPlanCard((RowBinding) binding.freeCard, null, R.string.plan_free_title, R.string.plan_free_price,
                                            null, R.string.plan_free_desc, null, false);
                                    bindPlanCard((RowBinding) binding.monthlyCard, R.string.plan_monthly_badge, R.string.plan_monthly_title,
                                            R.string.plan_monthly_price, null, R.string.plan_monthly_desc, "seller_monthly", true);
                                    bindPlanCard((RowBinding) binding.yearlyCard, R.string.plan_yearly_badge, R.string.plan_yearly_title,
                                            R.string.plan_yearly_price, R.string.plan_yearly_original, R.string.plan_yearly_desc, "seller_yearly", false);

                                    // Enterprise skips bindPlanCard, so it gets no click listener
                                    // and can never be selected. Its price view is hidden, and it
                                    // is drawn at 60% opacity on a transparent background.
                                    RowBinding enterprise = (RowBinding) binding.enterpriseCard;
                                    TextView badge = enterprise.subtitleView;
                                    badge.setText(R.string.plan_enterprise_badge);
                                    badge.setBackgroundTintList(getResources().getColorStateList(R.color.plan_badge_disabled, null));
                                    badge.setVisibility(View.VISIBLE);
                                    enterprise.titleView.setText(R.string.plan_enterprise_title);
                                    enterprise.statusView.setVisibility(View.GONE);
                                    enterprise.dateView.setText(R.string.plan_enterprise_desc);
                                    MaterialCardView card = enterprise.cardView;
                                    // Marked non-clickable and non-focusable so it ignores touch
                                    // and keyboard focus; the content description tells
                                    // accessibility services the plan is unavailable.
                                    card.setClickable(false);
                                    card.setFocusable(false);
                                    card.setCardBackgroundColor(
                                            getResources().getColor(android.R.color.transparent, null));
                                    card.setAlpha(0.6f);
                                    card.setContentDescription(getString(R.string.plan_enterprise_unavailable));

                                    ((MaterialButton) binding.submitButton)
                                            .setOnClickListener(new FabClickListener(this, 18));
                                    return;
                                }
                                missingId = R.id.toolbar;
                            } else {
                                missingId = R.id.plan_enterprise;
                            }
                        } else {
                            missingId = R.id.plan_yearly;
                        }
                    } else {
                        missingId = R.id.plan_free;
                    }
                }
            }
        }
        // Reached when any of the seven lookups failed.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onResume() {
        // Re-enabled on every resume, so a button left disabled before leaving the screen is
        // usable again on return.
        super.onResume();
        ((MaterialButton) binding.submitButton).setEnabled(true);
    }

    /**
     * Fills one plan card. Badge and original price are optional: each is set and made visible
     * only when non-null, and otherwise its view keeps the visibility from the layout. Title,
     * price and description are always set. The card's click listener gets the card and plan key,
     * and popular cards are selected at once. For example, the yearly call sets all five texts,
     * attaches a listener with seller_yearly and, with popular false, leaves the current selection
     * alone.
     */
    public final void bindPlanCard(RowBinding card, Integer badge, int title, int price,
                                   Integer original, int desc, String plan, boolean popular) {
        if (badge != null) {
            card.subtitleView.setText(badge.intValue());
            card.subtitleView.setVisibility(View.VISIBLE);
        }
        card.titleView.setText(title);
        card.statusView.setText(price);
        if (original != null) {
            card.amountView.setText(original.intValue());
            card.amountView.setVisibility(View.VISIBLE);
        }
        card.dateView.setText(desc);
        card.cardView.setOnClickListener(new PlanClickListener(this, card.cardView, plan));
        if (popular) selectCard(card.cardView, plan);
    }

    /**
     * First restores the previous card to a 1dp stroke in plan_stroke with the plan_card
     * background, then highlights the new card with a 2dp stroke. The dp values are multiplied by
     * density and truncated to whole pixels: at density 2.75 the strokes are 2 and 5 pixels.
     * Selecting the already selected card resets it and then highlights it again.
     */
    public final void selectCard(MaterialCardView card, String plan) {
        if (selectedCard != null) {
            selectedCard.setStrokeColor(getResources().getColor(R.color.plan_stroke, null));
            selectedCard.setStrokeWidth((int) (getResources().getDisplayMetrics().density * 1.0f));
            selectedCard.setCardBackgroundColor(getResources().getColor(R.color.plan_card, null));
        }
        card.setStrokeColor(getResources().getColor(R.color.type_follow_up_text, null));
        card.setStrokeWidth((int) (getResources().getDisplayMetrics().density * 2.0f));
        card.setCardBackgroundColor(getResources().getColor(R.color.drop_target, null));
        // selectedCard and selectedPlan are updated together, so the highlighted card always
        // matches the recorded plan key.
        selectedCard = card;
        selectedPlan = plan;
    }

}
