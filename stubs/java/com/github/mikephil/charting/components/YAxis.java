// Stand-in for the chart library com.github.mikephil.charting, written from its callers in this app.
package com.github.mikephil.charting.components;

/**
 * A value axis on the left or the right. Its range is the one set, or else runs from the data's
 * lowest value (0 when none is lower) to its highest.
 */
public class YAxis extends AxisBase {
    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency side;
    private Float axisMin;
    private Float axisMax;
    private int labelCount = 6;

    public YAxis(AxisDependency side) {
        this.side = side;
    }

    public AxisDependency getAxisDependency() {
        return side;
    }

    public void setAxisMinValue(float min) {
        axisMin = min;
    }

    public void setAxisMaxValue(float max) {
        axisMax = max;
    }

    public void resetAxisMaxValue() {
        axisMax = null;
    }

    /**
     * The labels are spread evenly over the range, whether forced or not.
     */
    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, count);
    }

    public int getLabelCount() {
        return labelCount;
    }

    /**
     * The range shown for data running from dataMin to dataMax; never empty.
     */
    public float[] range(float dataMin, float dataMax) {
        float min = axisMin != null ? axisMin : Math.min(0f, dataMin);
        float max = axisMax != null ? axisMax : dataMax;
        return new float[]{min, max > min ? max : min + 1f};
    }
}
