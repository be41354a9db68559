package app.ui.settings;

import androidx.core.util.Pair;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

/** The export's date range, whole days from the first to the last picked: then the file to write it to. */
public final class ExportRangeListener implements MaterialPickerOnPositiveButtonClickListener<Pair<Long, Long>> {
    public final SettingsFragment fragment;

    public ExportRangeListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositiveButtonClick(Pair<Long, Long> selection) {
        // Starts at 00:00:00.000 of the first day and ends at 23:59:59.999 of the last, so both
        // end days are whole.
        fragment.startMillis = SettingsFragment.combineDateTime(selection.first, 0, 0, 0, 0);
        fragment.endMillis = SettingsFragment.combineDateTime(selection.second, 23, 59, 59, 999);
        // The range is stored first because the chosen file comes back later. The name is only a
        // suggestion the user may change.
        fragment.resultLauncher.launch("pesanan.csv");
    }
}
