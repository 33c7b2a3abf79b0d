package com.github.mikephil.charting.data;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's LineDataSet: the points of a line chart with the line, circle,
 * fill and legend-form settings it is given.
 */
public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

    public enum Mode {
        LINEAR, HORIZONTAL_BEZIER
    }

    private Mode mode = Mode.LINEAR;
    private float lineWidth = 1f;
    private float circleRadius = 4f;
    private Integer circleColor;
    private boolean drawCircleHole = true;
    private boolean drawFilled = false;
    private Integer fillColor;
    private DashPathEffect dashPathEffect;
    private DashPathEffect highlightDashPathEffect;
    private float formLineWidth = 1f;
    private DashPathEffect formLineDashEffect;
    private float formSize = 8f;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setCircleRadius(float radius) {
        this.circleRadius = radius;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public void setCircleColor(int color) {
        this.circleColor = color;
    }

    // Without a circle colour of its own, a point takes the line's colour.
    public int getCircleColor() {
        return circleColor != null ? circleColor : getColor(0);
    }

    public void setDrawCircleHole(boolean enabled) {
        this.drawCircleHole = enabled;
    }

    public boolean isDrawCircleHoleEnabled() {
        return drawCircleHole;
    }

    public void setDrawFilled(boolean filled) {
        this.drawFilled = filled;
    }

    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public void setFillColor(int color) {
        this.fillColor = color;
    }

    // Without a fill colour of its own, the area under the line takes the line's colour.
    public int getFillColor() {
        return fillColor != null ? fillColor : getColor(0);
    }

    // A dash of length 0 draws as a solid line, so no effect is kept for it.
    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dashPathEffect = lineLength > 0 ? new DashPathEffect(new float[]{lineLength, spaceLength}, phase) : null;
    }

    public DashPathEffect getDashPathEffect() {
        return dashPathEffect;
    }

    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
        highlightDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void setFormLineWidth(float width) {
        this.formLineWidth = width;
    }

    public void setFormLineDashEffect(DashPathEffect effect) {
        this.formLineDashEffect = effect;
    }

    public void setFormSize(float size) {
        this.formSize = size;
    }

}
