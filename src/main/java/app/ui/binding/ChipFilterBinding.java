package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/**
 * Only stores references to the chip filter views. No listeners or checked state are set here, so
 * the selection has to be read from the Chip and ChipGroup widgets themselves.
 */
public final class ChipFilterBinding {
    public final Chip allChip;

    public final ChipGroup chipGroup;

    public final RecyclerView chipList;

    public final TextView emptyView;

    public final Chip filterChip1;

    public final Chip filterChip2;

    public final Chip filterChip3;

    public final Chip selectedChip;

    public final MaterialToolbar toolbar;

    public ChipFilterBinding(LinearLayout layout, Chip allChip, ChipGroup chipGroup, Chip selectedChip, Chip filterChip1, Chip filterChip2, Chip filterChip3, RecyclerView chipList, TextView emptyView, MaterialToolbar toolbar) {
        this.allChip = allChip;
        this.chipGroup = chipGroup;
        this.selectedChip = selectedChip;
        this.filterChip1 = filterChip1;
        this.filterChip2 = filterChip2;
        this.filterChip3 = filterChip3;
        this.chipList = chipList;
        this.emptyView = emptyView;
        this.toolbar = toolbar;
    }

}
