// Stand-in for the chart library com.github.mikephil.charting, written from its callers in this app.
package com.github.mikephil.charting.data;

/**
 * The bar sets of a chart.
 */
public class BarData extends ChartData<BarDataSet> {
}
