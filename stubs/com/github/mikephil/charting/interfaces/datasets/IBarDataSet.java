package com.github.mikephil.charting.interfaces.datasets;

/**
 * Stand-in for MPAndroidChart's IBarDataSet: the type of a bar chart's data sets.
 */
public interface IBarDataSet extends IDataSet {
}
