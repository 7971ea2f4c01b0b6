/*
 * A vertical index strip that draws the 27 LETTERS top to bottom in equal rows. onMeasure asks for
 * 16dp per letter. Drawing and touch use rowHeight instead, which splits the real height minus
 * padding evenly, so the strip fits whatever height it is given. A touch maps y to a row, reports
 * each newly reached letter to the listener and highlights it, and any other action clears the
 * highlight.
 */
package com.velriro.smswclient.thirdlibrary.letterview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * 右侧字母条: A-Z 和 #, 按下或滑过某个字母时通知监听者
 */
public class MyLetterListView extends View {

    static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float letterHeight;
    private int touchedIndex = -1;

    public MyLetterListView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // At density 2 this gives 32px per letter and 24px text, so onMeasure wants 27 × 32 =
        // 864px plus padding.
        letterHeight = 16 * density;
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wrap content: one row of letterHeight per letter.
        int wanted = (int) (LETTERS.length * letterHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    private float rowHeight() {
        return (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / LETTERS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float row = rowHeight();
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == touchedIndex ? Color.parseColor("#3F8FE8") : Color.DKGRAY);
            // The baseline sits at three quarters of the row: with 32px rows the text baseline is
            // 24px below the row top, centred horizontally by Align.CENTER.
            canvas.drawText(LETTERS[i], getWidth() / 2f, getPaddingTop() + row * i + row * 0.75f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // For example, with no top padding and 32px rows, y = 70 gives 2, which is "C". Positions
        // above or below the strip are clamped to the first or last letter.
        int index = (int) ((event.getY() - getPaddingTop()) / rowHeight());
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // A letter is reported once, when the finger reaches it.
                if (index != touchedIndex) {
                    touchedIndex = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    invalidate();
                }
                return true;
            // Up, cancel and any other action clear the highlight without telling the listener, so
            // a later touch on the same letter reports it again.
            default:
                touchedIndex = -1;
                invalidate();
                return true;
        }
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }
}
