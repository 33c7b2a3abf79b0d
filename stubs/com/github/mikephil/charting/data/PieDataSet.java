package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's PieDataSet: the slices of a pie chart, with the icon offset and
 * selection shift it is given (this renderer draws no icons and selects nothing).
 */
public class PieDataSet extends DataSet<PieEntry> {
    private MPPointF iconsOffset = new MPPointF(0, 0);
    private float selectionShift = 12f;

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    public void setIconsOffset(MPPointF offset) {
        this.iconsOffset = offset;
    }

    public void setSelectionShift(float shift) {
        this.selectionShift = shift;
    }

    public float getSelectionShift() {
        return selectionShift;
    }
}
