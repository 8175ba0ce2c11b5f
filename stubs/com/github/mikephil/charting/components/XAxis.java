// Stand-in for MPAndroidChart (not served by any registry): the x axis, with only the fields the
// app sets. The bar chart labels each bar below it with the formatter f.
package com.github.mikephil.charting.components;

import app.chart.ChartFormatter;

public class XAxis extends ComponentBase {
    // Label position, granularity and whether it applies, and whether grid lines are drawn: kept
    // only, the stand-in always labels below the bars and draws no grid.
    public int C;
    public float o;
    public boolean p;
    public boolean q = true;
    public ChartFormatter f;
    public int labelCount;
}
