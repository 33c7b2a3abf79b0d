package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * Stand-in for MPAndroidChart's BarChart: draws each entry as a bar from zero to its value, in
 * the data set's colours, with its value label above the bar (or inside its top).
 */
public class BarChart extends BarLineChartBase<BarData> {
    private boolean drawValueAboveBar = true;
    private boolean fitBars = false;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawValueAboveBar(boolean enabled) {
        this.drawValueAboveBar = enabled;
    }

    // Fit bars widens the x range by half a bar, so the outer bars are not cut at the edges.
    public void setFitBars(boolean enabled) {
        this.fitBars = enabled;
        invalidate();
    }

    @Override
    protected float xPadding() {
        return fitBars ? mData.getBarWidth() / 2f : 0f;
    }

    @Override
    protected void drawDataSets(Canvas canvas) {
        float halfWidth = mData.getBarWidth() / 2f;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IBarDataSet set = mData.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float top = yToPixel(Math.max(e.getY(), baseY()));
                float bottom = yToPixel(Math.min(e.getY(), baseY()));
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor(j));
                canvas.drawRect(xToPixel(e.getX() - halfWidth), top, xToPixel(e.getX() + halfWidth), bottom, paint);
            }
            if (set.isDrawValuesEnabled()) {
                paint.setTextSize(dp(set.getValueTextSize()));
                Paint.FontMetrics fm = paint.getFontMetrics();
                for (int j = 0; j < set.getEntryCount(); j++) {
                    Entry e = set.getEntryForIndex(j);
                    float top = yToPixel(Math.max(e.getY(), baseY()));
                    float y = drawValueAboveBar ? top - dp(3f) - fm.descent : top + dp(3f) - fm.ascent;
                    drawValue(canvas, set, e.getY(), xToPixel(e.getX()), y);
                }
            }
        }
    }
}
