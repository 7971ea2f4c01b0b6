/*
 * Draws a toggle switch. Its state lives in checked, and the button position in mLastBtnPos
 * (centre) and mRealPos (left edge). onSizeChanged derives the radius and the off and on centres
 * from the view size. performClick flips checked at once and queues ten delayed messages on a
 * main-looper Handler whose callback is a SlidingButtonHandler given this view. onDraw blends the
 * track colour from how far mLastBtnPos lies between the two ends.
 */
package com.velriro.smswclient.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch: a rounded track with a round button that slides to the right when on. A tap
 * flips it; the slide is sent, frame by frame, as message 0 with the button's new centre to
 * SlidingButtonHandler.
 */
public class AbSlidingButton extends View {
    /**
     * Ten frames 16 ms apart, so a full slide takes 160 ms.
     */
    private static final int FRAMES = 10;
    private static final long FRAME_DELAY = 16L;
    private static final int COLOR_OFF = 0xFFDDDDDD;
    private static final int COLOR_ON = 0xFF4CD964;

    /**
     * Left edge of the button as drawn.
     */
    float mRealPos;
    /**
     * Centre of the button on the track.
     */
    float mLastBtnPos;
    private boolean checked = false;
    private float btnRadius;
    private float btnOffPos;
    private float btnOnPos;
    private final RectF trackRect = new RectF();
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint btnPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper(), new SlidingButtonHandler(this));

    public AbSlidingButton(Context context) {
        this(context, null);
    }

    public AbSlidingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        btnPaint.setColor(0xFFFFFFFF);
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 50x30 dp, for example 100x60 px at density 2. resolveSize lets an exact or
        // tighter at-most spec override this.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float inset = 2 * getResources().getDisplayMetrics().density;
        trackRect.set(0, 0, w, h);
        // Never negative. With 100x60 px at density 2: the inset is 4 and the radius 26, so the
        // off centre is 30 and the on centre 70.
        btnRadius = Math.max(0f, h / 2f - inset);
        btnOffPos = inset + btnRadius;
        btnOnPos = w - inset - btnRadius;
        // A resize snaps the button to the resting end for the current state.
        mLastBtnPos = checked ? btnOnPos : btnOffPos;
        mRealPos = getRealPos(mLastBtnPos);
    }

    /**
     * The left edge at which the button is drawn for a centre at btnPos.
     */
    float getRealPos(float btnPos) {
        return btnPos - btnRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The track goes from the off colour to the on colour as the button slides across.
        float range = btnOnPos - btnOffPos;
        // When the view is too narrow (range ≤ 0), the colour is that of the current state;
        // otherwise the fraction is clamped to 0..1. With the numbers above, a centre at 50 gives
        // 0.5.
        float f = range <= 0f ? (checked ? 1f : 0f) : Math.max(0f, Math.min(1f, (mLastBtnPos - btnOffPos) / range));
        trackPaint.setColor(blend(COLOR_OFF, COLOR_ON, f));
        float corner = trackRect.height() / 2f;
        canvas.drawRoundRect(trackRect, corner, corner, trackPaint);
        canvas.drawCircle(mRealPos + btnRadius, getHeight() / 2f, btnRadius, btnPaint);
    }

    @Override
    public boolean performClick() {
        // super.performClick runs any click listener before the state flips, so that listener sees
        // the old checked value.
        boolean handled = super.performClick();
        checked = !checked;
        slideTo(checked ? btnOnPos : btnOffPos);
        return handled;
    }

    private void slideTo(float target) {
        // Drops the rest of a slide in progress. The new slide starts from the button's current
        // centre, so a quick second tap turns the button back from where it is.
        handler.removeMessages(0);
        float from = mLastBtnPos;
        for (int i = 1; i <= FRAMES; i++) {
            // Linear steps. From 30 to 70, the messages carry 34, 38, … 70 at 16, 32, … 160 ms.
            Float pos = from + (target - from) * i / FRAMES;
            handler.sendMessageDelayed(handler.obtainMessage(0, pos), i * FRAME_DELAY);
        }
    }

    private static int blend(int from, int to, float f) {
        // Per-channel linear blend, truncated, with alpha always FF. For example, at f 0.5 the red
        // goes from DD (221) toward 4C (76) and lands at 148.
        int r = (int) (((from >> 16) & 0xFF) + (((to >> 16) & 0xFF) - ((from >> 16) & 0xFF)) * f);
        int g = (int) (((from >> 8) & 0xFF) + (((to >> 8) & 0xFF) - ((from >> 8) & 0xFF)) * f);
        int b = (int) ((from & 0xFF) + ((to & 0xFF) - (from & 0xFF)) * f);
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }
}
