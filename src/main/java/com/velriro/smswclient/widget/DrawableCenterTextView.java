/*
 * TextView that centres its text together with a compound drawable by rewriting its padding after
 * every layout. Drawables are captured once in init, so ones set later are not seen. Left and
 * right drawables are centred horizontally using the width of the widest line, or of a fixed count
 * of one wide character from an XML attribute; top and bottom ones are centred vertically using an
 * estimated text height. setText(String) requests a new layout so the padding follows new text.
 */
package com.velriro.smswclient.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.velriro.smswclient.R;

public class DrawableCenterTextView extends TextView {
    //当前TextView使用的drawables
    private Drawable[] drawables;
    private CharSequence mText;
    /**
     * Read from the first attribute of CPrawCentTxt; a negative value means the real widest line
     * is measured, otherwise that many copies of one character are measured.
     */
    private int measureTxtLength = -1;
    public DrawableCenterTextView(Context context){
        super(context);
        init(null);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }
    private void init(AttributeSet attrs){
        mText = getText();
        setText(mText);
        drawables = getCompoundDrawables();
        if(attrs!=null){
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CPrawCentTxt);
            measureTxtLength =  typedArray.getInt(0,-1);
            typedArray.recycle();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if(drawables !=null){
            for(int i=0;i<drawables.length;i++){
                // Slots come in left, top, right, bottom order; when several are set, the later
                // slot's setPadding overrides the earlier one.
                boolean verResult = i == 0 || i == 2;
                Drawable drawable = drawables[i];
                if(drawable !=null){
                    if(verResult){
                        //左侧第一个和右侧第一个
                        float txtLength = getPaint().measureText(getLineMaxTxt());
                        int drawablePadding =  getCompoundDrawablePadding();
                        float drawableLength = drawable.getIntrinsicWidth();
                        float totleWidth =   txtLength+drawableLength+drawablePadding;
                        // Half the free width goes before the content; e.g. width 300, text 100,
                        // drawable 40, gap 10 gives a total of 150 and padding 75. A left drawable
                        // gets right padding 0, while a right one also gets 75 on the right.
                        int paddingWidth = (int)(getWidth()-totleWidth)/2;
                        int leftPadding = paddingWidth;
                        int rightPadding =0;
                        if(i==2)rightPadding = paddingWidth;
                        setPadding(leftPadding,getPaddingTop(),rightPadding,getPaddingBottom());
                    }else{
                        //第二个或第四个
                        if(i == 1 || i == 3){
                            //最多行
                            int drawablePadding =  getCompoundDrawablePadding();
                            int maxLine = getLineCount();
                            // Text height is estimated by using the width of one wide character as
                            // the height of each line, times the line count.
                            float txtLength = getPaint().measureText("正")  * maxLine ;
                            float drawableLength = drawable.getIntrinsicHeight();
                            float totleHeight =   txtLength+drawableLength+drawablePadding;
                            int paddingHeight =  (int)(getHeight()-totleHeight )/2;
                            int topPadding = paddingHeight;
                            int bottomPadding =0;
                            if(i==3)bottomPadding = paddingHeight;
                            setPadding(getPaddingLeft(),topPadding,getPaddingRight(),bottomPadding);
                        }
                    }
                }
            }
        }
    }
    private String getLineMaxTxt(){
        String maxTxt = "";
        // Picks the line with the most characters, not the widest in pixels, keeping the first on
        // ties; e.g. "ab\ncde" yields "cde", and empty text yields "".
        if(measureTxtLength <0){
            String splitText = mText.toString();
            if(!TextUtils.isEmpty(splitText)){
                String [] strLine = splitText.split("\\n");
                int maxLength = 0;
                for(String txt:strLine){
                    int length = txt.length();
                    if(length > maxLength){
                        maxLength = length;
                        maxTxt = txt;
                    }
                }
            }
        }else{
            maxTxt = getMeasureTxt(measureTxtLength);
        }
        return maxTxt;
    }
    private String getMeasureTxt(int measureTxtLength){
        StringBuilder sbTxt =new StringBuilder();
        for(int i=0;i<measureTxtLength;i++){
            sbTxt.append("正");
        }
        return sbTxt.toString();
    }

    public void setText(String text) {
        String oldText = getText().toString();
        // Unchanged text is skipped; otherwise mText is updated and a new layout recomputes the
        // padding.
        if(!text.equals(oldText)){
            mText = text;
            super.setText(text);
            this.requestLayout();
        }
    }
}
