/*
 * Reacts to a changed chip selection in a ChipGroup by asking the owning StatsFragment to reload
 * its data.
 */
package app.stats;

import com.google.android.material.chip.ChipGroup;

public final class RefreshCallback implements ChipGroup.OnCheckedChangeListener {
    public final StatsFragment owner;

    public final int kind;

    public RefreshCallback(StatsFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(ChipGroup group, int checkedId) {
        StatsFragment statsFragment = owner;
        // Every kind does the same, so kind has no effect on behaviour.
        switch (kind) {
            case 0:
                statsFragment.refreshData();
                return;
            default:
                statsFragment.refreshData();
                return;
        }
    }
}
