/*
 * A plain holder. ChartFormatter kind 1 reads an x value as an emotion level.
 */
package app.chart;

/**
 * One bar: its x position and its height.
 */
public final class ChartEntry {
    public float xValue;
    public float yValue;
}
