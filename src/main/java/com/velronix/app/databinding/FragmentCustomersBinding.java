package com.velronix.app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/** The views of fragment_customers.xml. */
public final class FragmentCustomersBinding {
    public final LinearLayout root;
    public final ChipGroup chipGroup;
    public final Chip chipLoyal;
    public final Chip chipNoStatus;
    public final Chip chipVip;
    public final RecyclerView recyclerView;
    public final TextView emptyText;

    /**
     * Chips come in the order loyal, no-status, VIP, unlike CustomerSegment's order. All three are
     * Chip, so swapped arguments compile and bind the wrong chip.
     */
    public FragmentCustomersBinding(LinearLayout root, ChipGroup chipGroup, Chip chipLoyal, Chip chipNoStatus, Chip chipVip, RecyclerView recyclerView, TextView emptyText) {
        this.root = root;
        this.chipGroup = chipGroup;
        this.chipLoyal = chipLoyal;
        this.chipNoStatus = chipNoStatus;
        this.chipVip = chipVip;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }
}
