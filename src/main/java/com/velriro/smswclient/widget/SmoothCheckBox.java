/*
 * Renders a round check box from three pieces of state: mChecked, fillFraction, and the tick's
 * progress in mTickDrawing and mDrewDistance. setChecked either snaps all three, or resets the
 * tick and starts a ValueAnimator on fillFraction. The animator's listener switches mTickDrawing
 * on once the fill reaches 1 while checked. From then on, each onDraw lengthens the tick and
 * schedules a CheckBoxRedrawRunnable given this view. The tick geometry comes from onSizeChanged,
 * so drawing needs a laid-out size.
 */
package com.velriro.smswclient.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * A round check box. Checking fills the circle from its rim inward and then draws the tick stroke
 * by stroke; unchecking empties the circle again. A tap toggles it unless another click listener
 * has been set.
 */
public class SmoothCheckBox extends View implements Checkable {
    private static final int COLOR_CHECKED = 0xFF3F8CF5;
    private static final int COLOR_UNCHECKED = 0xFFFFFFFF;
    private static final int COLOR_FLOOR = 0xFFDFDFDF;
    private static final int COLOR_TICK = 0xFFFFFFFF;
    private static final long ANIM_DURATION = 300L;

    private final Paint floorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint insidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tickPath = new Path();
    private final PointF[] tickPoints = {new PointF(), new PointF(), new PointF()};
    private float leftTickLength;
    private float tickLength;
    /**
     * How much of the circle is filled with the checked colour, from 0 to 1.
     */
    private float fillFraction = 0f;
    private ValueAnimator animator;
    private boolean mChecked;
    /**
     * Whether the tick is being drawn; mDrewDistance is how much of it is drawn so far.
     */
    boolean mTickDrawing = false;
    float mDrewDistance = 0f;

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        floorPaint.setColor(COLOR_FLOOR);
        fillPaint.setColor(COLOR_CHECKED);
        insidePaint.setColor(COLOR_UNCHECKED);
        tickPaint.setColor(COLOR_TICK);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        tickPaint.setStrokeWidth(2 * density);
        setOnClickListener(new CheckBoxClickListener(this));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) (25 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(wanted, widthMeasureSpec), resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The box is a square as large as the smaller side, centred in the larger one.
        float size = Math.min(w, h);
        float left = (w - size) / 2f;
        float top = (h - size) / 2f;
        // The tick points sit on a 30-unit grid of that square. For a 30 px square they are
        // (7,14), (13,20) and (22,10), so the short arm is about 8.49 and the whole tick about
        // 21.94.
        tickPoints[0].set(left + size * 7 / 30, top + size * 14 / 30);
        tickPoints[1].set(left + size * 13 / 30, top + size * 20 / 30);
        tickPoints[2].set(left + size * 22 / 30, top + size * 10 / 30);
        leftTickLength = distance(tickPoints[0], tickPoints[1]);
        tickLength = leftTickLength + distance(tickPoints[1], tickPoints[2]);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        // Unchecked: a grey rim round a white inside. Checking grows the checked colour inward
        // as the white inside shrinks.
        canvas.drawCircle(cx, cy, radius, fillFraction > 0f ? fillPaint : floorPaint);
        // The 0.92 factor leaves a rim of the outer circle's colour. With radius 15, the white
        // inside has radius 13.8 at fraction 0 and 6.9 at 0.5, and it vanishes at 1.
        canvas.drawCircle(cx, cy, radius * 0.92f * (1f - fillFraction), insidePaint);
        // The tick needs mChecked as well, so an unchecked box never shows it even while
        // mTickDrawing is still true.
        if (mChecked && mTickDrawing) {
            drawTick(canvas);
        }
    }

    /**
     * Draws the tick up to mDrewDistance, going on a little further every 10 ms until it is whole.
     */
    private void drawTick(Canvas canvas) {
        // Each draw adds a twentieth of the length, so about twenty redraws 10 ms apart complete
        // the tick, and none are posted once it is whole. Because the step happens inside onDraw,
        // any other invalidate also advances it.
        if (mDrewDistance < tickLength) {
            mDrewDistance = Math.min(tickLength, mDrewDistance + tickLength / 20f);
            postDelayed(new CheckBoxRedrawRunnable(this), 10L);
        }
        // Caps the Float.MAX_VALUE that setChecked without animation stores.
        float drawn = Math.min(mDrewDistance, tickLength);
        tickPath.reset();
        tickPath.moveTo(tickPoints[0].x, tickPoints[0].y);
        // Up to the elbow, the path is one partial segment; past it, the path is the whole short
        // arm plus part of the long one. For example, 15 of 21.94 gives f = (15 − 8.49) / 13.45 ≈
        // 0.48.
        if (drawn <= leftTickLength) {
            // Guards a zero-size view, where all three points coincide and the arm length is 0.
            float f = leftTickLength == 0f ? 0f : drawn / leftTickLength;
            tickPath.lineTo(lerp(tickPoints[0].x, tickPoints[1].x, f), lerp(tickPoints[0].y, tickPoints[1].y, f));
        } else {
            float f = (drawn - leftTickLength) / (tickLength - leftTickLength);
            tickPath.lineTo(tickPoints[1].x, tickPoints[1].y);
            tickPath.lineTo(lerp(tickPoints[1].x, tickPoints[2].x, f), lerp(tickPoints[1].y, tickPoints[2].y, f));
        }
        canvas.drawPath(tickPath, tickPaint);
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    public void setChecked(boolean checked) {
        // The one-argument form, and therefore toggle, never animates.
        setChecked(checked, false);
    }

    /**
     * With animate the change is animated as a tap does; otherwise it is drawn at once.
     */
    public void setChecked(boolean checked, boolean animate) {
        mChecked = checked;
        if (animate) {
            // Tick progress is reset so that, after the fill, a new check draws the tick from its
            // start.
            mTickDrawing = false;
            mDrewDistance = 0f;
            if (checked) {
                startCheckedAnimation();
            } else {
                startUnCheckedAnimation();
            }
        } else {
            // Cancelling first keeps a running fill animation from overwriting fillFraction after
            // the snap.
            cancelAnimation();
            fillFraction = checked ? 1f : 0f;
            mTickDrawing = checked;
            // The whole tick, whatever size the view gets.
            mDrewDistance = Float.MAX_VALUE;
            invalidate();
        }
    }

    /**
     * Fills the circle; the tick is drawn once it is full.
     */
    void startCheckedAnimation() {
        animateFill(1f);
    }

    void startUnCheckedAnimation() {
        animateFill(0f);
    }

    private void animateFill(final float target) {
        cancelAnimation();
        // Always starts from the opposite end (0 to 1, or 1 to 0), whatever fillFraction currently
        // is.
        animator = ValueAnimator.ofFloat(1f - target, target);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(animation -> {
            fillFraction = (Float) animation.getAnimatedValue();
            // The final update carries exactly the end value 1f, so this test fires on the last
            // frame. Checking mChecked keeps a fill from switching the tick on for an unchecked
            // box.
            if (fillFraction >= 1f && mChecked) {
                mTickDrawing = true;
            }
            invalidate();
        });
        animator.start();
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private static float distance(PointF a, PointF b) {
        return (float) Math.hypot(a.x - b.x, a.y - b.y);
    }

    private static float lerp(float from, float to, float f) {
        return from + (to - from) * f;
    }
}
