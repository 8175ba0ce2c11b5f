// Stand-in for MPAndroidChart (not served by any registry): the x axis, with only the fields the
// app sets. The bar chart labels each bar below it with the valueFormatter.
package com.github.mikephil.charting.components;

import app.chart.ChartFormatter;

public class XAxis extends ComponentBase {
    // Label position, granularity and whether it applies, and whether grid lines are drawn: kept
    // only, the stand-in always labels below the bars and draws no grid.
    public int position;
    public float granularity;
    public boolean granularityEnabled;
    public boolean drawGridLines = true;
    public ChartFormatter valueFormatter;
    /**
     * Kept only; this stub labels every bar.
     */
    public int labelCount;
}
