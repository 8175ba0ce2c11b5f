// Stand-in for MPAndroidChart (not served by any registry): a view drawing the given ChartData as
// plain bars, one per entry at its x value, with the value above and the x label below each bar.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import app.chart.ChartData;
import app.chart.ChartDataSet;
import app.chart.ChartEntry;

public class BarChart extends View {
    public ChartData data;
    public boolean fitBars;
    private final ComponentBase description = new ComponentBase();
    /**
     * Legend and description are kept only: this stub never draws them, unlike MPAndroidChart,
     * which draws both while enabled.
     */
    private final ComponentBase legend = new ComponentBase();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ComponentBase getDescription() {
        return description;
    }

    public ComponentBase getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    // Widens the x range by half a bar on each side so the outer bars are drawn whole.
    public void setFitBars(boolean fitBars) {
        this.fitBars = fitBars;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // No data or no entries (min still above max): nothing to draw.
        if (data == null || data.xMin > data.xMax) {
            // Draws a blank view, where MPAndroidChart would show its no-data text.
            return;
        }
        float half = fitBars ? data.barWidth / 2 : 0;
        float xFrom = data.xMin - half;
        float xSpan = Math.max(data.xMax + half - xFrom, data.barWidth);
        float yFrom = axisLeft.customAxisMin ? axisLeft.axisMinimum : Math.min(0, data.yMin);
        float ySpan = Math.max(data.yMax - yFrom, 1);
        float text = 14 * getResources().getDisplayMetrics().density;
        float top = 2 * text;
        float bottom = getHeight() - 2 * text;
        for (ChartDataSet set : data.dataSets) {
            paint.setTextSize(set.textSize * getResources().getDisplayMetrics().density);
            paint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < set.entries.size(); i++) {
                ChartEntry e = set.entries.get(i);
                float left = (e.xValue - data.barWidth / 2 - xFrom) / xSpan * getWidth();
                float right = (e.xValue + data.barWidth / 2 - xFrom) / xSpan * getWidth();
                float barTop = bottom - (e.yValue - yFrom) / ySpan * (bottom - top);
                paint.setColor(set.colors.get(i % set.colors.size()));
                canvas.drawRect(left, barTop, right, bottom, paint);
                // Every value and x label uses the first value colour and the data set's text
                // size, whereas MPAndroidChart cycles value colours per entry and styles labels
                // from the axis.
                paint.setColor(set.valueColors.get(0));
                if (set.drawValues) {
                    canvas.drawText(set.valueFormatter.getFormattedValue(e.yValue), (left + right) / 2, barTop - text / 2, paint);
                }
                if (xAxis.enabled) {
                    String label = xAxis.valueFormatter != null ? xAxis.valueFormatter.getFormattedValue(e.xValue) : String.valueOf(e.xValue);
                    canvas.drawText(label, (left + right) / 2, bottom + 1.5f * text, paint);
                }
            }
        }
    }
}
