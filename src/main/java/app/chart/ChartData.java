/*
 * Holds what one bar chart draws: its series, their combined bounds and the bar width. calcMinMax
 * only combines the bounds each data set already holds, so those must be current before it runs.
 */
package app.chart;

import java.util.List;

/**
 * The data sets a bar chart draws, with the bounds over all of them and the bar width in x units.
 */
public final class ChartData {
    public float yMin;
    public float yMax;
    public float xMin;
    public float xMax;
    /**
     * The second bounds are never written by calcMinMax.
     */
    public float ySecondMin;
    public float ySecondMax;
    public float xSecondMin;
    public float xSecondMax;
    public List<ChartDataSet> dataSets;
    public float barWidth;

    /**
     * Recomputes the bounds from the data sets' own bounds. Without entries they stay at the
     * empty values (min +MAX, max -MAX).
     */
    public final void calcMinMax() {
        this.yMin = Float.MAX_VALUE;
        this.yMax = -Float.MAX_VALUE;
        this.xMin = Float.MAX_VALUE;
        this.xMax = -Float.MAX_VALUE;
        // For example, sets with y ranges 1..4 and 2..7 give yMin 1 and yMax 7.
        for (ChartDataSet set : this.dataSets) {
            this.yMin = Math.min(this.yMin, set.yMin);
            this.yMax = Math.max(this.yMax, set.yMax);
            this.xMin = Math.min(this.xMin, set.xMin);
            this.xMax = Math.max(this.xMax, set.xMax);
        }
    }
}
