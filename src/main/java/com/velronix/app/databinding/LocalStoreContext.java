package com.velronix.app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.binding.ItemStatBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/** The views of activity_referral.xml. */
public final class LocalStoreContext {
    public final LinearLayout root;
    public final MaterialButton actionButton;
    public final MaterialButton shareButton;
    public final MaterialButton copyButton;
    public final ItemStatBinding referralCountStat;
    public final ItemStatBinding activeCountStat;
    public final ItemStatBinding totalEarnedStat;
    public final ItemStatBinding balanceStat;
    public final LinearLayout listContainer;
    public final TextView codeText;
    public final TextView statusText;
    public final TextView emptyText;
    public final TextView linkText;
    public final MaterialToolbar toolbar;

    /**
     * Bound by position. The four stats run referral count, active count, total earned, balance.
     * The TextViews run code, status, empty, link, and the buttons action, share, copy. Same-typed
     * arguments swapped here compile silently and show values in the wrong view.
     */
    public LocalStoreContext(LinearLayout root, MaterialButton actionButton, MaterialButton shareButton, MaterialButton copyButton,
                             ItemStatBinding referralCountStat, ItemStatBinding activeCountStat, ItemStatBinding totalEarnedStat,
                             ItemStatBinding balanceStat, LinearLayout listContainer, TextView codeText, TextView statusText,
                             TextView emptyText, TextView linkText, MaterialToolbar toolbar) {
        this.root = root;
        this.actionButton = actionButton;
        this.shareButton = shareButton;
        this.copyButton = copyButton;
        this.referralCountStat = referralCountStat;
        this.activeCountStat = activeCountStat;
        this.totalEarnedStat = totalEarnedStat;
        this.balanceStat = balanceStat;
        this.listContainer = listContainer;
        this.codeText = codeText;
        this.statusText = statusText;
        this.emptyText = emptyText;
        this.linkText = linkText;
        this.toolbar = toolbar;
    }
}
