// Stand-in for MPAndroidChart (not served here): a plain chart renderer; see the class comment.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * Stand-in for MPAndroidChart's LineChart: draws each data set as a line through its points
 * (straight, or smoothed horizontally in HORIZONTAL_BEZIER mode), the area under it when filled,
 * a circle at each point and the value labels above the points.
 */
public class LineChart extends BarLineChartBase<LineData> {
    private static final int FILL_ALPHA = 85;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawDataSets(Canvas canvas) {
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            // LineDataSet is the one kind of line data set.
            LineDataSet set = (LineDataSet) mData.getDataSetByIndex(i);
            int count = set.getEntryCount();
            if (count == 0)
                continue;
            Path line = new Path();
            float prevX = 0, prevY = 0;
            for (int j = 0; j < count; j++) {
                Entry e = set.getEntryForIndex(j);
                float x = xToPixel(e.getX()), y = yToPixel(e.getY());
                if (j == 0) {
                    line.moveTo(x, y);
                } else if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                    float midX = (prevX + x) / 2f;
                    line.cubicTo(midX, prevY, midX, y, x, y);
                } else {
                    line.lineTo(x, y);
                }
                prevX = x;
                prevY = y;
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                float base = yToPixel(baseY());
                fill.lineTo(prevX, base);
                fill.lineTo(xToPixel(set.getEntryForIndex(0).getX()), base);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                // Fixed at 85, the library's default fill alpha, where the library lets
                // setFillAlpha change it.
                paint.setAlpha(FILL_ALPHA);
                canvas.drawPath(fill, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor(0));
            paint.setStrokeWidth(dp(set.getLineWidth()));
            paint.setPathEffect(set.getDashPathEffect());
            canvas.drawPath(line, paint);
            paint.setPathEffect(null);

            float radius = dp(set.getCircleRadius());
            paint.setTextSize(dp(set.getValueTextSize()));
            Paint.FontMetrics fm = paint.getFontMetrics();
            for (int j = 0; j < count; j++) {
                Entry e = set.getEntryForIndex(j);
                float x = xToPixel(e.getX()), y = yToPixel(e.getY());
                if (radius > 0) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.getCircleColor());
                    canvas.drawCircle(x, y, radius, paint);
                    if (set.isDrawCircleHoleEnabled()) {
                        // Always white and half the circle's radius here; the library uses the
                        // data set's hole colour and hole radius.
                        paint.setColor(Color.WHITE);
                        canvas.drawCircle(x, y, radius / 2f, paint);
                    }
                }
                if (set.isDrawValuesEnabled())
                    drawValue(canvas, set, e.getY(), x, y - radius - dp(3f) - fm.descent);
            }
        }
    }
}
