/*
 * Holds the inflated report views in final fields and exposes the ConstraintLayout as the root
 * View.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/**
 * Views of fragment_report kept by ReportFragment: the year and week chips, the chart, the period
 * chip group and the title and summary texts.
 */
public final class ReportBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final Chip chipEnd;
    public final Chip chipStart;
    public final BarChart chart;
    public final ChipGroup gridChipGroup;
    public final TextView title;
    public final TextView summary;

    /**
     * The end chip comes before the start chip in the parameters. Both are Chip, so swapping them
     * swaps the two fields without any error.
     */
    public ReportBinding(ConstraintLayout root, Chip chipEnd, Chip chipStart, BarChart chart, ChipGroup gridChipGroup, TextView title, TextView summary) {
        this.root = root;
        this.chipEnd = chipEnd;
        this.chipStart = chipStart;
        this.chart = chart;
        this.gridChipGroup = gridChipGroup;
        this.title = title;
        this.summary = summary;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
