// Stand-in for MPAndroidChart (not served here): a plain chart renderer; see the class comment.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's base of bar and line charts: the x axis and the two y axes, the
 * grid, and the mapping of values to pixels. The whole x range of the data is drawn; the zoom and
 * viewport settings (scale, pinch zoom, visible range, moveViewToX, fitScreen) are only kept.
 */
public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean drawGridBackground = false;
    private boolean drawBorders = false;
    private boolean scaleEnabled = true;
    private boolean pinchZoom = false;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float viewX = 0f;

    // The value range shown and the area it is drawn into, set at the start of each draw.
    private float xLow, xHigh, yLow, yHigh;
    private RectF content;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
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

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        this.drawBorders = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        this.visibleXRangeMaximum = maxXRange;
    }

    public void moveViewToX(float xValue) {
        this.viewX = xValue;
    }

    // Nothing is ever zoomed here, so the chart already fits its view.
    public void fitScreen() {
        invalidate();
    }

    /**
     * Extra x units shown before the first and after the last value (half a bar for bar charts).
     */
    protected float xPadding() {
        return 0f;
    }

    /**
     * Draws the data sets through xToPixel/yToPixel.
     */
    protected abstract void drawDataSets(Canvas canvas);

    protected float xToPixel(float x) {
        return content.left + (x - xLow) / (xHigh - xLow) * content.width();
    }

    protected float yToPixel(float y) {
        return content.bottom - (y - yLow) / (yHigh - yLow) * content.height();
    }

    // The y value bars and fills start from: zero, or the nearest edge when zero is not shown.
    protected float baseY() {
        return Math.max(yLow, Math.min(yHigh, 0f));
    }

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        // X range: the data's, padded; a single x value gets one unit around it.
        xLow = mData.getXMin() - xPadding();
        xHigh = mData.getXMax() + xPadding();
        if (xHigh - xLow <= 0) {
            xLow -= 0.5f;
            xHigh += 0.5f;
        }
        // Y range: the left axis' fixed bounds, else zero up to the data with a tenth of headroom.
        float dataMin = mData.getYMin(), dataMax = mData.getYMax();
        yLow = axisLeft.isAxisMinCustom() ? axisLeft.getAxisMinimum() : Math.min(0f, dataMin);
        if (axisLeft.isAxisMaxCustom()) {
            yHigh = axisLeft.getAxisMaximum();
        } else {
            yHigh = Math.max(dataMax, yLow);
            yHigh += (yHigh - yLow) * 0.1f;
        }
        if (yHigh - yLow <= 0)
            yHigh = yLow + 1f;

        List<Float> ticks = yTicks();
        float labelSize = dp(axisLeft.getTextSize());
        paint.setTextSize(labelSize);
        float leftLabels = axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled() ? widest(axisLeft, ticks) + dp(6f) : 0f;
        paint.setTextSize(dp(axisRight.getTextSize()));
        float rightLabels = axisRight.isEnabled() && axisRight.isDrawLabelsEnabled() ? widest(axisRight, ticks) + dp(6f) : 0f;
        paint.setTextSize(dp(xAxis.getTextSize()));
        float xLabels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() ? paint.getFontSpacing() + dp(4f) : 0f;
        boolean xOnTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        // As in the library, each side keeps at least a 15dp offset, so labels at the outer x values stay whole.
        content = new RectF(area.left + Math.max(leftLabels + dp(4f), dp(15f)), area.top + dp(12f) + (xOnTop ? xLabels : 0f),
                area.right - Math.max(rightLabels + dp(4f), dp(15f)), area.bottom - dp(4f) - (xOnTop ? 0f : xLabels));

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawYAxis(canvas, axisLeft, ticks, true);
        drawYAxis(canvas, axisRight, ticks, false);
        drawXAxis(canvas, xOnTop);
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1f));
            paint.setColor(Color.BLACK);
            canvas.drawRect(content, paint);
        }

        // Clipped above the x labels only, so value labels of the outer points stay whole.
        canvas.save();
        canvas.clipRect(area.left, area.top, area.right, content.bottom);
        drawDataSets(canvas);
        canvas.restore();
    }

    // About six evenly spaced round values (steps of 1, 2 or 5 times a power of ten).
    private List<Float> yTicks() {
        double raw = (yHigh - yLow) / 5.0;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double norm = raw / magnitude;
        double step = (norm <= 1 ? 1 : norm <= 2 ? 2 : norm <= 5 ? 5 : 10) * magnitude;
        List<Float> ticks = new ArrayList<>();
        for (double v = Math.ceil(yLow / step) * step; v <= yHigh + step * 1e-6; v += step)
            ticks.add((float) v);
        return ticks;
    }

    private float widest(YAxis axis, List<Float> ticks) {
        float width = 0;
        for (float v : ticks)
            width = Math.max(width, paint.measureText(format(axis.getValueFormatter(), v)));
        return width;
    }

    private void drawYAxis(Canvas canvas, YAxis axis, List<Float> ticks, boolean left) {
        if (!axis.isEnabled())
            return;
        paint.setStrokeWidth(dp(0.5f));
        for (float v : ticks) {
            float y = yToPixel(v);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.LTGRAY);
                paint.setPathEffect(axis.getGridDashPathEffect());
                canvas.drawLine(content.left, y, content.right, y, paint);
                paint.setPathEffect(null);
            }
            if (axis.isDrawLabelsEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(axis.getTextColor());
                paint.setTextSize(dp(axis.getTextSize()));
                paint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
                Paint.FontMetrics fm = paint.getFontMetrics();
                canvas.drawText(format(axis.getValueFormatter(), v),
                        left ? content.left - dp(6f) : content.right + dp(6f), y - (fm.ascent + fm.descent) / 2f, paint);
            }
        }
        if (axis.isDrawZeroLineEnabled() && yLow <= 0 && yHigh >= 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.GRAY);
            paint.setStrokeWidth(dp(1f));
            canvas.drawLine(content.left, yToPixel(0), content.right, yToPixel(0), paint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.GRAY);
            paint.setStrokeWidth(dp(1f));
            float x = left ? content.left : content.right;
            canvas.drawLine(x, content.top, x, content.bottom, paint);
        }
    }

    // One label (and grid line) at each whole x value, through the axis' formatter.
    private void drawXAxis(Canvas canvas, boolean onTop) {
        if (!xAxis.isEnabled())
            return;
        paint.setStrokeWidth(dp(0.5f));
        for (float x = (float) Math.ceil(xLow); x <= xHigh; x += 1f) {
            float px = xToPixel(x);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.LTGRAY);
                paint.setPathEffect(xAxis.getGridDashPathEffect());
                canvas.drawLine(px, content.top, px, content.bottom, paint);
                paint.setPathEffect(null);
            }
            if (xAxis.isDrawLabelsEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(xAxis.getTextColor());
                paint.setTextSize(dp(xAxis.getTextSize()));
                paint.setTextAlign(Paint.Align.CENTER);
                Paint.FontMetrics fm = paint.getFontMetrics();
                float y = onTop ? content.top - dp(4f) - fm.descent : content.bottom + dp(4f) - fm.ascent;
                canvas.drawText(format(xAxis.getValueFormatter(), x), px, y, paint);
            }
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.GRAY);
            paint.setStrokeWidth(dp(1f));
            float y = onTop ? content.top : content.bottom;
            canvas.drawLine(content.left, y, content.right, y, paint);
        }
    }
}
