/*
 * Auto-complete field with a clear icon in the right compound-drawable slot, shown only while the
 * field is focused, enabled and not empty. A touch released over the icon empties the text. The
 * view listens to its own focus and text changes and passes beforeTextChanged and afterTextChanged
 * on to one optional watcher.
 */
package com.velriro.smswclient.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AutoCompleteTextView;

import com.velriro.smswclient.R;

/**
 * 自动补齐的edittext,加入清除按钮功能
 *
 */
public class ClearAutoCompleteTextView extends AutoCompleteTextView implements
        TextWatcher, View.OnFocusChangeListener {

    private Drawable mClearDrawable;
    private boolean hasFoucs;
    /**
     * Mirrors the state set through setEnabled so the focus and touch handlers can skip the clear
     * icon while disabled.
     */
    private boolean enable_ = true;

    @Override
    public void setEnabled(boolean enabled) {
        this.enable_ = enabled;
        super.setEnabled(enabled);
    }

    private TextWatcher mTextWatcher;
    /**
     * Holds a single watcher; a new call replaces the old one, and null stops forwarding.
     */
    public void setTextChangedListener(TextWatcher watcher){
        this.mTextWatcher = watcher;
    }
    public ClearAutoCompleteTextView(Context context) {
        this(context, null);
    }

    public ClearAutoCompleteTextView(Context context, AttributeSet attrs) {
        this(context, attrs,
                android.R.attr.editTextStyle);
    }

    public ClearAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Index 2 is the right drawable in left, top, right, bottom order; an icon given in XML
        // takes precedence over delete_empty.
        mClearDrawable = getCompoundDrawables()[2];
        // 默认设置隐藏图标
        if(mClearDrawable==null){
            mClearDrawable = getResources().getDrawable(
                    R.drawable.delete_empty);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are set here once to
        // its intrinsic size.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(),
                mClearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        // 设置焦点改变的监听
        setOnFocusChangeListener(this);
        // 设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // The right drawable is present only after setClearIconVisible(true), so a hidden icon
        // never clears text.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The hit zone runs from the left edge of the right padding area, drawable included,
            // to the inner padding edge; e.g. width 400, totalPaddingRight 60, paddingRight 10
            // accepts x between 340 and 390.
            boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                    && (event.getX() < ((getWidth() - getPaddingRight())));
            if (touchable&&enable_) {
                this.setText("");
            }
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFoucs = hasFocus;
        if (hasFocus&&enable_&&getText().length() > 0) {
            setClearIconVisible(getText().length() > 0);
            // The cast holds because init sets this listener only on the view itself; the dropdown
            // opens with suggestions for the current text.
            ClearAutoCompleteTextView edittext = (ClearAutoCompleteTextView) v;
            edittext.showDropDown();
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     *
     * @param visible
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    /**
     * 当输入框里面内容发生变化的时候回调的方法
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int count,
                              int after) {
        // Icon visibility follows the text only while focused; this path does not check the
        // enabled flag.
        if (hasFoucs) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if(mTextWatcher!=null){
            mTextWatcher.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if(mTextWatcher!=null){
            mTextWatcher.afterTextChanged(s);
        }
    }

    /**
     * 设置晃动动画
     */
    public void setShakeAnimation(){
        this.setAnimation(shakeAnimation(5));
    }


    /**
     * 晃动动画
     * @param counts 1秒钟晃动多少下
     * @return
     */
    public static Animation shakeAnimation(int counts){
        // Shifts the view from 0 to 10 px on X; CycleInterpolator repeats the sine curve counts
        // times over the 1000 ms duration, so setShakeAnimation's 5 gives five swings in one
        // second.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

}
