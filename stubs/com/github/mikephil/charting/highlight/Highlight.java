package com.github.mikephil.charting.highlight;

/**
 * Stand-in for MPAndroidChart's Highlight: a selected value (its x and data set index).
 */
public class Highlight {
    private final float x;
    private final int dataSetIndex;

    public Highlight(float x, int dataSetIndex) {
        this.x = x;
        this.dataSetIndex = dataSetIndex;
    }

    public float getX() {
        return x;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }
}
