package com.velronix.app.ui.subscription;

import android.view.View;

import com.google.android.material.card.MaterialCardView;

/** A tapped plan card becomes the selected plan; the free card selects no plan. */
public final class PlanClickListener implements View.OnClickListener {
    public final UpgradeActivity activity;
    public final MaterialCardView card;
    public final String plan;

    public PlanClickListener(UpgradeActivity activity, MaterialCardView card, String plan) {
        this.activity = activity;
        this.card = card;
        this.plan = plan;
    }

    @Override
    public void onClick(View view) {
        // Each card has its own listener, with the card and its plan fixed at construction. The
        // plan is passed along as given.
        activity.selectCard(card, plan);
    }
}
