// Stand-in for MPAndroidChart (not served here): a plain chart renderer; see the class comment.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's Chart base (the library is not served here): a plain View that
 * keeps the data, description, legend and settings it is given, hands them back, and draws the
 * data plainly. There is no animation, zoom or touch handling; those settings are only kept.
 * Text sizes and widths given to the chart are in dp, as in the library.
 */
public abstract class Chart<T extends ChartData<?>> extends View {
    private static final String NO_DATA_TEXT = "No chart data available.";
    private static final ValueFormatter DEFAULT_FORMATTER = new ValueFormatter() {
    };

    protected T mData;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private OnChartValueSelectedListener selectionListener;
    private Highlight[] highlighted;
    private boolean touchEnabled = true;
    private boolean highlightPerTapEnabled = true;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    // Drops the data (getData() is then null) and any selection.
    public void clear() {
        mData = null;
        highlighted = null;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.selectionListener = listener;
    }

    // null clears the selection.
    public void highlightValues(Highlight[] highs) {
        highlighted = highs;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        this.highlightPerTapEnabled = enabled;
    }

    // No animation here: the chart is simply drawn again in its final state.
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(dp(12f));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(NO_DATA_TEXT, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        RectF area = new RectF(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        area.bottom -= drawLegend(canvas, area);
        drawChart(canvas, area);
        drawDescription(canvas, area);
    }

    /**
     * Draws the data inside the given area.
     */
    protected abstract void drawChart(Canvas canvas, RectF area);

    /**
     * Adds the legend's items: a label and its colour each.
     */
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet set = mData.getDataSetByIndex(i);
            if (set.getLabel() != null && set.getLabel().length() > 0) {
                labels.add(set.getLabel());
                colors.add(set.getColor(0));
            }
        }
    }

    // Draws the legend at the bottom of the area and returns the height it took.
    private float drawLegend(Canvas canvas, RectF area) {
        if (!legend.isEnabled())
            return 0;
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        collectLegend(labels, colors);
        if (labels.isEmpty())
            return 0;
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(dp(legend.getTextSize()));
        paint.setTextAlign(Paint.Align.LEFT);
        float form = dp(8f), gap = dp(4f), space = dp(10f);
        float lineHeight = Math.max(form, paint.getFontSpacing());
        // First pass: the x of each item and its line, wrapping when word wrap is on.
        float[] xs = new float[labels.size()];
        int[] lines = new int[labels.size()];
        float x = area.left + gap;
        int line = 0;
        for (int i = 0; i < labels.size(); i++) {
            float width = form + gap + paint.measureText(labels.get(i));
            if (legend.isWordWrapEnabled() && x > area.left + gap && x + width > area.right) {
                line++;
                x = area.left + gap;
            }
            xs[i] = x;
            lines[i] = line;
            x += width + space;
        }
        float height = (line + 1) * lineHeight + gap;
        float top = area.bottom - height;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < labels.size(); i++) {
            float centerY = top + lines[i] * lineHeight + lineHeight / 2f;
            paint.setColor(colors.get(i));
            canvas.drawRect(xs[i], centerY - form / 2f, xs[i] + form, centerY + form / 2f, paint);
            paint.setColor(legend.getTextColor());
            canvas.drawText(labels.get(i), xs[i] + form + gap, centerY - (fm.ascent + fm.descent) / 2f, paint);
        }
        return height;
    }

    private void drawDescription(Canvas canvas, RectF area) {
        if (!description.isEnabled() || description.getText() == null || description.getText().isEmpty())
            return;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(description.getTextColor());
        paint.setTextSize(dp(description.getTextSize()));
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(description.getText(), area.right - dp(4f), area.bottom - dp(4f), paint);
    }

    /**
     * Draws a value label centred on x with its baseline at y, in the data set's text colour and
     * size, using its formatter (a plain number format when it has none).
     */
    protected void drawValue(Canvas canvas, IDataSet set, float value, float x, float y) {
        String text = format(set.getValueFormatter(), value);
        if (text == null || text.isEmpty())
            return;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(set.getValueTextColor());
        paint.setTextSize(dp(set.getValueTextSize()));
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, x, y, paint);
    }

    protected String format(ValueFormatter formatter, float value) {
        return (formatter != null ? formatter : DEFAULT_FORMATTER).getFormattedValue(value);
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
