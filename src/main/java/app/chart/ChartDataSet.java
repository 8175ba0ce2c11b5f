/*
 * Per-series data and styling for the bar chart: entries, colours, labels, formatters and text
 * settings. Nothing here computes yMin, yMax, xMin or xMax, so whoever fills entries must set
 * them, because ChartData.calcMinMax reads them.
 */
package app.chart;

import java.util.List;

/**
 * The entries of one bar series with their drawing settings. The bounds cover the entries.
 */
public final class ChartDataSet {
    public List<Integer> colors;
    public List<Integer> valueColors;
    public String label;
    public int axis;
    public boolean visible;
    public int lineWidth;
    public float minimum;
    public float maximum;
    public boolean drawCircles;
    public boolean drawValues;
    public ChartFormatter yFormatter;
    public float textSize;
    public boolean highlightEnabled;
    public float yMax;
    public float yMin;
    public float xMax;
    public float xMin;
    public List<ChartEntry> entries;
    public int color;
    public int weight;
    public int gridColor;
    public int textColor;
    public int drawLimit;
    public String[] stackLabels;
    public ChartFormatter valueFormatter;
}
