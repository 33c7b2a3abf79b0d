package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's YAxis: an axis that may also draw a line at zero.
 */
public class YAxis extends AxisBase {
    private boolean drawZeroLine = false;

    public void setDrawZeroLine(boolean enabled) {
        this.drawZeroLine = enabled;
    }

    public boolean isDrawZeroLineEnabled() {
        return drawZeroLine;
    }
}
