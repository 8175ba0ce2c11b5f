/*
 * Maps the single checked chip of the period group to a ReportPeriod, stores it on the
 * ReportFragment and asks its ViewModel to load that period.
 */
package listener;

import com.google.android.material.chip.ChipGroup;
import com.meldario.lizhikongjian.R;
import com.meldario.lizhikongjian.ui.report.ReportFragment;

import java.util.List;

import app.report.ReportPeriod;

/**
 * Sets the report period from the checked chip of the period group and reloads the report.
 */
public final class ChipStateChangeListener implements ChipGroup.OnCheckedStateChangeListener {
    public final ReportFragment fragment;

    public ChipStateChangeListener(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(ChipGroup group, List<Integer> checkedIds) {
        // The group requires a selection, so exactly one id is checked.
        int id = checkedIds.get(0);
        // chip_start means week and chip_time_range means month; any other id falls through to
        // YEAR.
        if (id == R.id.chip_start) {
            fragment.period = ReportPeriod.WEEK;
        } else if (id == R.id.chip_time_range) {
            fragment.period = ReportPeriod.MONTH;
        } else {
            fragment.period = ReportPeriod.YEAR;
        }
        // Loads with the field just set, so fragment.period and the loaded report stay in step.
        fragment.getViewModel().load(fragment.period);
    }
}
