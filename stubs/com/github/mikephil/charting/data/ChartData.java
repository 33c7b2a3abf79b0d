package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's ChartData: the data sets a chart shows. Value label settings given
 * here go to every data set; bounds are read from the sets each time they are asked for.
 */
public abstract class ChartData<T extends IDataSet> {
    private final List<T> dataSets;

    public ChartData(List<T> dataSets) {
        this.dataSets = dataSets == null ? new ArrayList<>() : dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    /**
     * An index outside the list throws here, while the library's ChartData returns null for it.
     */
    public T getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : dataSets)
            count += set.getEntryCount();
        return count;
    }

    // Bounds are computed on demand, so there is nothing to refresh.
    public void notifyDataChanged() {
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (T set : dataSets)
            if (set.getEntryCount() > 0)
                min = Math.min(min, set.getYMin());
        return min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T set : dataSets)
            if (set.getEntryCount() > 0)
                max = Math.max(max, set.getYMax());
        return max;
    }

    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (T set : dataSets)
            if (set.getEntryCount() > 0)
                min = Math.min(min, set.getXMin());
        return min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (T set : dataSets)
            if (set.getEntryCount() > 0)
                max = Math.max(max, set.getXMax());
        return max;
    }

    /**
     * A null formatter is passed on to every set here, while the library's ChartData ignores null.
     */
    public void setValueFormatter(ValueFormatter formatter) {
        for (T set : dataSets)
            set.setValueFormatter(formatter);
    }

    public void setValueTextColor(int color) {
        for (T set : dataSets)
            set.setValueTextColor(color);
    }

    public void setValueTextSize(float size) {
        for (T set : dataSets)
            set.setValueTextSize(size);
    }

    public void setDrawValues(boolean enabled) {
        for (T set : dataSets)
            set.setDrawValues(enabled);
    }
}
