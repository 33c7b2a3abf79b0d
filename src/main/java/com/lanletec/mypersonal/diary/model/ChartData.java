package com.lanletec.mypersonal.diary.model;

/**
 * One row of a statistics query: the total and the group it belongs to (weekday, month or mood).
 */
public class ChartData {
    private int totalEntry;
    private String grp;

    public ChartData(int totalEntry, String grp) {
        this.totalEntry = totalEntry;
        this.grp = grp;
    }

    public int getTotalEntry() {
        return totalEntry;
    }

    public String getGrp() {
        return grp;
    }
}
