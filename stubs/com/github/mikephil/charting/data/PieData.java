package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Stand-in for MPAndroidChart's PieData: the one data set of a pie chart.
 */
public class PieData extends ChartData<PieDataSet> {

    public PieData(PieDataSet dataSet) {
        super(new ArrayList<>(Collections.singletonList(dataSet)));
    }

    public PieDataSet getDataSet() {
        return getDataSetByIndex(0);
    }
}
