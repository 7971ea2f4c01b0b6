/*
 * Draws an indeterminate spinner and drives its own animation by invalidating from onDraw. Each
 * frame advances angle by SPEED times the time since the previous frame, so the turning rate does
 * not depend on the frame rate; lastTime 0 marks that there is no previous frame yet. The loop
 * stops while the view is not shown and is started again from onVisibilityChanged.
 */
package com.velriro.smswclient.thirdlibrary.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * An endless progress wheel: a pale circle with an arc running round it, turning while the view
 * is shown.
 */
public class ProgressWheel extends View {
    /**
     * Degrees the arc turns per second.
     */
    private static final float SPEED = 230f;
    /**
     * Sweep of the moving arc, in degrees.
     */
    private static final float ARC_LENGTH = 90f;

    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circleBounds = new RectF();
    private float angle = 0f;
    private long lastTime = 0L;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both strokes are 3 dp wide, which is 9 px at density 3.
        float barWidth = 3 * getResources().getDisplayMetrics().density;
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(barWidth);
        rimPaint.setColor(0x33FFFFFF);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(barWidth);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(0xFF5588FF);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 40 dp plus padding; resolveSize keeps this within an at-most spec and yields to
        // an exact one.
        int wanted = (int) (40 * getResources().getDisplayMetrics().density);
        int width = resolveSize(wanted + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(wanted + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The circle is the largest square centred in the content area, inset by half the stroke
        // so the stroke is not clipped; 100×60 with no padding and a 6 px stroke gives bounds 23,3
        // to 77,57.
        float half = barPaint.getStrokeWidth() / 2;
        float contentW = w - getPaddingLeft() - getPaddingRight();
        float contentH = h - getPaddingTop() - getPaddingBottom();
        float size = Math.min(contentW, contentH);
        float left = getPaddingLeft() + (contentW - size) / 2;
        float top = getPaddingTop() + (contentH - size) / 2;
        circleBounds.set(left + half, top + half, left + size - half, top + size - half);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = SystemClock.uptimeMillis();
        if (lastTime != 0L) {
            // A 16 ms frame at 230° per second adds 3.68°; the remainder keeps angle below 360.
            angle = (angle + SPEED * (now - lastTime) / 1000f) % 360f;
        }
        lastTime = now;
        // A 360° sweep draws the whole rim.
        canvas.drawArc(circleBounds, 360, 360, false, rimPaint);
        // Arcs are measured from 3 o'clock, so subtracting 90 puts angle 0 at the top.
        canvas.drawArc(circleBounds, angle - 90, ARC_LENGTH, false, barPaint);
        if (isShown()) {
            // Draws again on the next frame while the wheel can be seen.
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            // The wheel starts again where it stopped rather than jumping ahead.
            lastTime = 0L;
            invalidate();
        }
    }
}
