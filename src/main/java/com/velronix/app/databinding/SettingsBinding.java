package com.velronix.app.databinding;

import android.widget.ScrollView;
import android.widget.TextView;

/** The views of fragment_settings.xml: the setting rows, the store name, the plan and the version. */
public final class SettingsBinding {
    public final ScrollView root;
    public final TextView actionZeroRow;
    public final TextView displayNameRow;
    public final TextView cityRow;
    public final TextView bankRow;
    public final TextView actionFourRow;
    public final TextView numberRow;
    public final TextView actionSixRow;
    public final TextView actionSevenRow;
    public final TextView actionEightRow;
    public final TextView actionNineRow;
    public final TextView actionTenRow;
    public final TextView actionElevenRow;
    public final TextView actionTwelveRow;
    public final TextView actionThirteenRow;
    public final TextView actionFourteenRow;
    public final TextView actionFifteenRow;
    public final TextView actionSixteenRow;
    public final TextView displayNameText;
    public final TextView planText;
    public final TextView versionText;

    public SettingsBinding(ScrollView root, TextView actionZeroRow, TextView displayNameRow, TextView cityRow, TextView bankRow, TextView actionFourRow, TextView numberRow, TextView actionSixRow, TextView actionSevenRow, TextView actionEightRow, TextView actionNineRow, TextView actionTenRow, TextView actionElevenRow, TextView actionTwelveRow, TextView actionThirteenRow, TextView actionFourteenRow, TextView actionFifteenRow, TextView actionSixteenRow, TextView displayNameText, TextView planText, TextView versionText) {
        this.root = root;
        this.actionZeroRow = actionZeroRow;
        this.displayNameRow = displayNameRow;
        this.cityRow = cityRow;
        this.bankRow = bankRow;
        this.actionFourRow = actionFourRow;
        this.numberRow = numberRow;
        this.actionSixRow = actionSixRow;
        this.actionSevenRow = actionSevenRow;
        this.actionEightRow = actionEightRow;
        this.actionNineRow = actionNineRow;
        this.actionTenRow = actionTenRow;
        this.actionElevenRow = actionElevenRow;
        this.actionTwelveRow = actionTwelveRow;
        this.actionThirteenRow = actionThirteenRow;
        this.actionFourteenRow = actionFourteenRow;
        this.actionFifteenRow = actionFifteenRow;
        this.actionSixteenRow = actionSixteenRow;
        this.displayNameText = displayNameText;
        this.planText = planText;
        this.versionText = versionText;
    }
}
