/*
 * Holds the views of a screen with a toolbar, a ChipGroup, five Chip fields, the RecyclerView
 * rvTemplates and the TextView emptyView. The constructor stores each view argument in its
 * same-named final field and does not keep the root layout.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public final class ChipFilterBinding {
    public final Chip chipCategoryCaraOrder;

    public final ChipGroup chipGroup;

    public final RecyclerView rvTemplates;

    public final TextView emptyView;

    public final Chip chipCategoryKonfirmasi;

    public final Chip chipCategoryOngkir;

    public final Chip chipSemua;

    public final Chip chipCategoryHarga;

    public final MaterialToolbar toolbar;

    /**
     * Parameter order differs from field order, with chipCategoryHarga third. Since the chip
     * arguments share the Chip type, swapped arguments still compile and bind the wrong chip, so
     * callers must follow this exact order.
     */
    public ChipFilterBinding(LinearLayout layout, Chip chipCategoryCaraOrder, ChipGroup chipGroup, Chip chipCategoryHarga, Chip chipCategoryKonfirmasi, Chip chipCategoryOngkir, Chip chipSemua, RecyclerView rvTemplates, TextView emptyView, MaterialToolbar toolbar) {
        this.chipCategoryCaraOrder = chipCategoryCaraOrder;
        this.chipGroup = chipGroup;
        this.chipCategoryHarga = chipCategoryHarga;
        this.chipCategoryKonfirmasi = chipCategoryKonfirmasi;
        this.chipCategoryOngkir = chipCategoryOngkir;
        this.chipSemua = chipSemua;
        this.rvTemplates = rvTemplates;
        this.emptyView = emptyView;
        this.toolbar = toolbar;
    }

}
