/*
 * Plain view whose only additions are show and hide helpers that change its visibility; the
 * constructors just chain to View's.
 */
package org.quaroro.sunger.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MaskView extends View {
    public MaskView(Context context) {
        // Null attributes and a zero default style are passed down to the three-argument
        // constructor.
        this(context,null);
    }

    public MaskView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @TargetApi(21)
    public MaskView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void show(){
        setVisibility(View.VISIBLE);
    }

    /**
     * Uses GONE, not INVISIBLE, so the hidden mask takes no layout space.
     */
    public void dissMiss(){
        setVisibility(View.GONE);
    }

}
