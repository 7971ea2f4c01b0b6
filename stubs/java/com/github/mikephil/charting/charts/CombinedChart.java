// Stand-in for the chart library com.github.mikephil.charting, written from its callers in this app.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * A chart of bars and lines over one x axis, drawn from the data it is given: bars and lines in
 * the draw order, each against the left or right axis, the legend on top, the x labels and the
 * description below. Without data (or with no entries) it shows the no-data text.
 */
public class CombinedChart extends View {
    public enum DrawOrder {
        BAR, BUBBLE, LINE, CANDLE, SCATTER
    }

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;
    private CombinedData data;
    private String description = "";
    private int descriptionColor = Color.BLACK;
    private String noDataText = "No chart data available.";
    private boolean drawGridBackground = true;
    private boolean drawBarShadow;
    private DrawOrder[] drawOrder = DrawOrder.values();
    private long animationStart;
    private int animationMillis;

    public CombinedChart(Context context) {
        this(context, null);
    }

    /**
     * There is no touch handling here at all. MPAndroidChart's CombinedChart supports pinch zoom,
     * dragging and tap-to-highlight, and none of these happen with this stub.
     */
    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = getResources().getDisplayMetrics().density;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionColor(int color) {
        descriptionColor = color;
    }

    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawOrder(DrawOrder[] order) {
        drawOrder = order;
    }

    public void setData(CombinedData data) {
        this.data = data;
    }

    public CombinedData getData() {
        return data;
    }

    /**
     * Drops the data, so the no-data text shows again.
     */
    public void clearValues() {
        data = null;
        invalidate();
    }

    /**
     * Bars and lines grow from the axis base over the longer of the two times.
     */
    public void animateXY(int xMillis, int yMillis) {
        // Both directions share one phase over the longer of the two times, and x is not animated.
        // For (500, 1000) the bars and points rise over 1000 ms while the full width shows at
        // once. MPAndroidChart animates the x and y phases separately, each over its own time.
        animationStart = SystemClock.uptimeMillis();
        animationMillis = Math.max(xMillis, yMillis);
        invalidate();
    }

    private boolean hasEntries() {
        if (data != null) {
            for (DataSet<? extends Entry> set : data.getDataSets()) {
                if (!set.getEntries().isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * dp);
        if (!hasEntries()) {
            paint.setColor(Color.rgb(247, 189, 51));
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float phase = animationMillis <= 0 ? 1f : Math.min(1f, (SystemClock.uptimeMillis() - animationStart) / (float) animationMillis);
        if (phase < 1f) {
            postInvalidateOnAnimation();
        }
        // These margins are fixed: 40 dp on each side, 28 dp at the top and 36 dp at the bottom.
        // MPAndroidChart works its offsets out from the axis label and legend sizes, so long y
        // labels that fit there can be clipped here.
        float left = 40 * dp, top = 28 * dp, right = getWidth() - 40 * dp, bottom = getHeight() - 36 * dp;
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, paint);
        }
        int places = data.getXVals().length;
        for (DataSet<? extends Entry> set : data.getDataSets()) {
            for (Entry entry : set.getEntries()) {
                places = Math.max(places, entry.getXIndex() + 1);
            }
        }
        float slot = (right - left) / places;
        float[] leftRange = rangeOf(axisLeft), rightRange = rangeOf(axisRight);
        drawAxis(canvas, axisLeft, leftRange, left, top, right, bottom, left - 4 * dp);
        drawAxis(canvas, axisRight, rightRange, left, top, right, bottom, right + 4 * dp);
        for (DrawOrder order : drawOrder) {
            if (order == DrawOrder.BAR && data.getBarData() != null) {
                List<BarDataSet> sets = data.getBarData().getDataSets();
                for (int s = 0; s < sets.size(); s++) {
                    BarDataSet set = sets.get(s);
                    float[] range = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? leftRange : rightRange;
                    float width = slot * (1 - set.getBarSpacePercent() / 100f) / sets.size();
                    for (Entry entry : set.getEntries()) {
                        float x = left + slot * entry.getXIndex() + (slot - width * sets.size()) / 2 + width * s;
                        if (drawBarShadow) {
                            paint.setColor(Color.rgb(215, 215, 215));
                            canvas.drawRect(x, top, x + width, bottom, paint);
                        }
                        float base = yOf(Math.max(range[0], 0f), range, top, bottom);
                        float y = base + (yOf(entry.getVal(), range, top, bottom) - base) * phase;
                        paint.setColor(set.getColor());
                        canvas.drawRect(x, Math.min(y, base), x + width, Math.max(y, base), paint);
                        drawValue(canvas, set, entry, x + width / 2, y - 4 * dp, 0);
                    }
                }
            }
            if (order == DrawOrder.LINE && data.getLineData() != null) {
                for (LineDataSet set : data.getLineData().getDataSets()) {
                    float[] range = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? leftRange : rightRange;
                    float base = yOf(Math.max(range[0], Math.min(range[1], 0f)), range, top, bottom);
                    Path path = new Path();
                    List<Entry> entries = set.getEntries();
                    float[] xs = new float[entries.size()], ys = new float[entries.size()];
                    for (int i = 0; i < entries.size(); i++) {
                        xs[i] = left + slot * (entries.get(i).getXIndex() + 0.5f);
                        ys[i] = base + (yOf(entries.get(i).getVal(), range, top, bottom) - base) * phase;
                        if (i == 0) {
                            path.moveTo(xs[i], ys[i]);
                        } else {
                            path.lineTo(xs[i], ys[i]);
                        }
                    }
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(set.getLineWidth() * dp);
                    paint.setColor(set.getColor());
                    canvas.drawPath(path, paint);
                    paint.setStyle(Paint.Style.FILL);
                    for (int i = 0; i < entries.size(); i++) {
                        paint.setColor(set.getCircleColor(i));
                        canvas.drawCircle(xs[i], ys[i], 4 * dp, paint);
                        if (set.isDrawCircleHoleEnabled()) {
                            paint.setColor(Color.WHITE);
                            canvas.drawCircle(xs[i], ys[i], 2 * dp, paint);
                        }
                        drawValue(canvas, set, entries.get(i), xs[i], ys[i] - 6 * dp, i);
                    }
                }
            }
        }
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(10 * dp);
        paint.setColor(Color.BLACK);
        if (xAxis.isDrawLabelsEnabled()) {
            float y = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? bottom + 14 * dp : top - 4 * dp;
            for (int i = 0; i < data.getXVals().length; i += xAxis.getSpaceBetweenLabels() + 1) {
                canvas.drawText(String.valueOf(data.getXVals()[i]), left + slot * (i + 0.5f), y, paint);
            }
        }
        float x = left;
        paint.setTextAlign(Paint.Align.LEFT);
        // The legend always sits in a row at the top here. MPAndroidChart puts it below the chart,
        // on the left, by default.
        for (DataSet<? extends Entry> set : data.getDataSets()) {
            paint.setColor(set.getColor());
            canvas.drawRect(x, 8 * dp, x + 8 * dp, 16 * dp, paint);
            paint.setColor(Color.BLACK);
            canvas.drawText(set.getLabel(), x + 12 * dp, 16 * dp, paint);
            x += 24 * dp + paint.measureText(set.getLabel());
        }
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setColor(descriptionColor);
        canvas.drawText(description, right, getHeight() - 6 * dp, paint);
    }

    /**
     * The axis range over the entries of the sets drawn against it.
     */
    private float[] rangeOf(YAxis axis) {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (DataSet<? extends Entry> set : data.getDataSets()) {
            if (set.getAxisDependency() == axis.getAxisDependency()) {
                for (Entry entry : set.getEntries()) {
                    min = Math.min(min, entry.getVal());
                    max = Math.max(max, entry.getVal());
                }
            }
        }
        return min > max ? axis.range(0f, 1f) : axis.range(min, max);
    }

    private static float yOf(float value, float[] range, float top, float bottom) {
        return bottom - (value - range[0]) / (range[1] - range[0]) * (bottom - top);
    }

    private void drawAxis(Canvas canvas, YAxis axis, float[] range, float left, float top, float right, float bottom, float labelX) {
        paint.setTextSize(9 * dp);
        paint.setTextAlign(axis.getAxisDependency() == YAxis.AxisDependency.LEFT ? Paint.Align.RIGHT : Paint.Align.LEFT);
        int count = axis.getLabelCount();
        for (int i = 0; i < count; i++) {
            float value = range[0] + (range[1] - range[0]) * i / (count - 1);
            float y = yOf(value, range, top, bottom);
            paint.setColor(Color.LTGRAY);
            if (axis.isDrawGridLinesEnabled()) {
                canvas.drawLine(left, y, right, y, paint);
            }
            paint.setColor(Color.DKGRAY);
            if (axis.isDrawLabelsEnabled()) {
                canvas.drawText(String.format("%.1f", value), labelX, y + 3 * dp, paint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            float x = axis.getAxisDependency() == YAxis.AxisDependency.LEFT ? left : right;
            canvas.drawLine(x, top, x, bottom, paint);
        }
    }

    private void drawValue(Canvas canvas, DataSet<? extends Entry> set, Entry entry, float x, float y, int index) {
        if (set.isDrawValuesEnabled()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(set.getValueTextSize() * dp);
            paint.setColor(set.getValueTextColor(index));
            // Values are printed with String.valueOf, so 1f/3 shows as 0.33333334 and 5 shows as
            // 5.0. MPAndroidChart formats them through its value formatter, which limits the
            // number of decimals.
            canvas.drawText(String.valueOf(entry.getVal()), x, y, paint);
        }
    }
}
