package com.velronix.app.databinding;

import android.widget.ScrollView;
import android.widget.TextView;

/** The views of fragment_settings.xml: the setting rows, the store name, the plan and the version. */
public final class SettingsBinding {
    public final ScrollView root;
    public final TextView upgradeRow;
    public final TextView storeProfileRow;
    public final TextView cityRow;
    public final TextView bankRow;
    public final TextView exportRow;
    public final TextView retentionRow;
    public final TextView syncRow;
    public final TextView helpRow;
    public final TextView supportRow;
    public final TextView aboutRow;
    public final TextView rateRow;
    public final TextView changePasswordRow;
    public final TextView linkEmailRow;
    public final TextView logoutRow;
    public final TextView deleteAccountRow;
    public final TextView paymentHistoryRow;
    public final TextView referralRow;
    public final TextView storeNameText;
    public final TextView planText;
    public final TextView versionText;

    /**
     * All twenty arguments after root are TextViews and are matched only by position, so swapping
     * two compiles without error and wires the wrong row. No argument is checked for null.
     */
    public SettingsBinding(ScrollView root, TextView upgradeRow, TextView storeProfileRow, TextView cityRow, TextView bankRow, TextView exportRow, TextView retentionRow, TextView syncRow, TextView helpRow, TextView supportRow, TextView aboutRow, TextView rateRow, TextView changePasswordRow, TextView linkEmailRow, TextView logoutRow, TextView deleteAccountRow, TextView paymentHistoryRow, TextView referralRow, TextView storeNameText, TextView planText, TextView versionText) {
        this.root = root;
        this.upgradeRow = upgradeRow;
        this.storeProfileRow = storeProfileRow;
        this.cityRow = cityRow;
        this.bankRow = bankRow;
        this.exportRow = exportRow;
        this.retentionRow = retentionRow;
        this.syncRow = syncRow;
        this.helpRow = helpRow;
        this.supportRow = supportRow;
        this.aboutRow = aboutRow;
        this.rateRow = rateRow;
        this.changePasswordRow = changePasswordRow;
        this.linkEmailRow = linkEmailRow;
        this.logoutRow = logoutRow;
        this.deleteAccountRow = deleteAccountRow;
        this.paymentHistoryRow = paymentHistoryRow;
        this.referralRow = referralRow;
        this.storeNameText = storeNameText;
        this.planText = planText;
        this.versionText = versionText;
    }
}
