package app.stats;

import listeners.Callback;

/**
 * Both kinds make the same call and reload the whole stats screen.
 */
public final class RefreshCallback implements Callback {
    public final StatsFragment owner;

    public final int kind;

    public RefreshCallback(StatsFragment statsFragment, int i) {
        owner = statsFragment;
        kind = i;
    }

    @Override
    public final void onEvent() {
        StatsFragment statsFragment = owner;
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
