package com.lanletec.mypersonal.diary.utills;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.lanletec.mypersonal.diary.model.ChartData;

import java.util.LinkedHashMap;

/**
 * X-axis labels for the monthly charts: the point's x value is the map key, and the row's grp
 * (two-digit month, "01" to "12") becomes a short month name. A missing key gives "".
 */
public class MyAxisValueFormatter extends ValueFormatter {
    private static final String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    private final LinkedHashMap<Integer, ChartData> monthlyListFormat;

    public MyAxisValueFormatter(LinkedHashMap<Integer, ChartData> linkedHashMap) {
        this.monthlyListFormat = linkedHashMap;
    }

    @Override
    public String getFormattedValue(float value) {
        if (monthlyListFormat != null && monthlyListFormat.get((int) value) != null) {
            int month = Integer.parseInt(monthlyListFormat.get((int) value).getGrp());
            if (month >= 1 && month <= 12) {
                return MONTHS[month - 1];
            }
        }
        return "";
    }
}
