/*
 * Turns chart numbers into the text shown for bar values and axis labels.
 */
package app.chart;

import app.emotion.EmotionType;

/**
 * Formats chart values. Kind 0 writes a bar value as a whole count; kind 1 labels the x axis with
 * the emotion whose level is the x value.
 */
public final class ChartFormatter {
    public final int kind;

    public ChartFormatter(int kind) {
        this.kind = kind;
    }

    public final String getFormattedValue(float value) {
        if (this.kind == 0) {
            // The cast truncates toward zero, so 2.9 prints as 2.
            return String.valueOf((int) value);
        }
        // The first match in declaration order wins, so 3 gives CALM's label. A level that no type
        // has gives an empty string.
        for (EmotionType type : EmotionType.values()) {
            if (type.level == (int) value) {
                return type.label;
            }
        }
        return "";
    }
}
