// Stand-in for the chart library com.github.mikephil.charting, written from its callers in this app.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * A line through the entries, with a circle on each; circle colours go by entry and repeat.
 */
public class LineDataSet extends DataSet<Entry> {
    private float lineWidth = 1f;
    private int fillColor;
    private int[] circleColors;
    private boolean drawCircleHole = true;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    /** In dp. */
    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setCircleColors(int[] colors) {
        circleColors = colors;
    }

    public int getCircleColor(int index) {
        return circleColors == null || circleColors.length == 0 ? getColor() : circleColors[index % circleColors.length];
    }

    public void setDrawCircleHole(boolean drawHole) {
        drawCircleHole = drawHole;
    }

    public boolean isDrawCircleHoleEnabled() {
        return drawCircleHole;
    }
}
