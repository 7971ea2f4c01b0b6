// Stand-in for the chart library com.github.mikephil.charting, written from its callers in this app.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Bars and lines over one x axis, whose labels are given first.
 */
public class CombinedData {
    private final String[] xVals;
    private BarData barData;
    private LineData lineData;

    public CombinedData(String[] xVals) {
        this.xVals = xVals == null ? new String[0] : xVals;
    }

    public String[] getXVals() {
        return xVals;
    }

    public void setData(BarData data) {
        barData = data;
    }

    public void setData(LineData data) {
        lineData = data;
    }

    public BarData getBarData() {
        return barData;
    }

    public LineData getLineData() {
        return lineData;
    }

    /**
     * Every set, the bars first.
     */
    public List<DataSet<? extends Entry>> getDataSets() {
        List<DataSet<? extends Entry>> sets = new ArrayList<>();
        if (barData != null) {
            sets.addAll(barData.getDataSets());
        }
        if (lineData != null) {
            sets.addAll(lineData.getDataSets());
        }
        return sets;
    }
}
