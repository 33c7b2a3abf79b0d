package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.PieChart;

import java.text.DecimalFormat;

/**
 * Stand-in for MPAndroidChart's PercentFormatter: formats a pie's values as percents ("12.5 %")
 * when the pie uses percent values, and as plain numbers when it does not.
 */
public class PercentFormatter extends ValueFormatter {
    private final DecimalFormat format = new DecimalFormat("#,##0.0");
    private final PieChart pieChart;

    public PercentFormatter(PieChart pieChart) {
        this.pieChart = pieChart;
    }

    @Override
    public String getFormattedValue(float value) {
        if (pieChart != null && !pieChart.isUsePercentValuesEnabled()) {
            return format.format(value);
        }
        return format.format(value) + " %";
    }
}
