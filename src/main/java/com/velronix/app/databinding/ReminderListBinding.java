package com.velronix.app.databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** The views of activity_reminder.xml. */
public final class ReminderListBinding {
    /**
     * The chip scroller and the "all" chip are not kept here. ReminderActivity only checks that
     * they exist.
     */
    public final ConstraintLayout root;
    public final Chip chipFollowUp;
    public final ChipGroup chipGroupFilter;
    public final Chip chipPembayaran;
    public final Chip chipSelesai;
    public final FloatingActionButton fabAdd;
    public final RecyclerView rvReminder;
    public final TextView emptyText;
    public final MaterialToolbar toolbar;

    /**
     * No argument is checked for null. ReminderActivity finds every view before calling this.
     * Three arguments are Chips, so swapping two of them still compiles.
     */
    public ReminderListBinding(ConstraintLayout root, Chip chipFollowUp, ChipGroup chipGroupFilter, Chip chipPembayaran, Chip chipSelesai,
                               FloatingActionButton fabAdd, RecyclerView rvReminder, TextView emptyText, MaterialToolbar toolbar) {
        this.root = root;
        this.chipFollowUp = chipFollowUp;
        this.chipGroupFilter = chipGroupFilter;
        this.chipPembayaran = chipPembayaran;
        this.chipSelesai = chipSelesai;
        this.fabAdd = fabAdd;
        this.rvReminder = rvReminder;
        this.emptyText = emptyText;
        this.toolbar = toolbar;
    }
}
