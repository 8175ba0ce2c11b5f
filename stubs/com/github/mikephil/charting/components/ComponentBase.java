// Stand-in for MPAndroidChart (not served by any registry): a chart part that can be switched off,
// with only the field the app uses.
package com.github.mikephil.charting.components;

public class ComponentBase {
    // Whether the part is drawn.
    public boolean enabled = true;
}
