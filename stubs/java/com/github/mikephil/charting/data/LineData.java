// Stand-in for the chart library com.github.mikephil.charting, written from its callers in this app.
package com.github.mikephil.charting.data;

/**
 * The line sets of a chart.
 */
public class LineData extends ChartData<LineDataSet> {
}
