// Stand-in for MPAndroidChart (not served by any registry): a y axis, with only the fields the app
// sets. When customAxisMin is set the bars start at axisMinimum; the top follows the data.
package com.github.mikephil.charting.components;

public class YAxis extends ComponentBase {
    // Granularity and whether it applies: kept only.
    public float granularity;
    public boolean granularityEnabled;
    // Whether the minimum is fixed, the maximum, the minimum and the range between them.
    public boolean customAxisMin;
    public float axisMaximum;
    public float axisMinimum;
    public float axisRange;
}
