package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Legend: the colour key under a chart, wrapped onto several lines
 * when word wrap is on.
 */
public class Legend extends ComponentBase {
    private boolean wordWrapEnabled = false;

    public void setWordWrapEnabled(boolean enabled) {
        this.wordWrapEnabled = enabled;
    }

    public boolean isWordWrapEnabled() {
        return wordWrapEnabled;
    }
}
