// Stand-in for MPAndroidChart (not served by any registry): a y axis, with only the fields the app
// sets. When x is set the bars start at the minimum z; the top follows the data.
package com.github.mikephil.charting.components;

public class YAxis extends ComponentBase {
    // Granularity and whether it applies: kept only.
    public float o;
    public boolean p;
    // Whether the minimum z is fixed; y the maximum and A the range between them.
    public boolean x;
    public float y;
    public float z;
    public float A;
}
