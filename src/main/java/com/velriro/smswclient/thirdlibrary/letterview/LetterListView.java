/*
 * FrameLayout that stacks a MyListView, a letter strip (MyLetterListView) on the right edge and a
 * centred overlay text. Touching a letter scrolls the list to the first index whose key equals
 * that letter, and the letter is shown in the overlay until 200 ms after the last touch. The
 * constructors only set layout params; setLetter must run first, because it creates the list, the
 * key-to-index map and the child views that setAdapter, setOnItemClickListener, getListView and
 * touch handling use.
 */
package com.velriro.smswclient.thirdlibrary.letterview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.thirdlibrary.handler.DelayHandler;
import com.velriro.smswclient.utils.display.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * letterlistview 是一个完整的可以添加到activity上的控件
 */

public class LetterListView extends FrameLayout implements MyLetterListView.OnTouchingLetterChangedListener {
    private Context mContext;
    /**
     * Maps each key to the index of its first occurrence in the run of equal keys; null until
     * setLetter runs.
     */
    HashMap<String, Integer> titleIndexer;
    private MyListView listView;
    private MyLetterListView myLetterListView;

    private TextView txtToast;

    private DelayHandler mHandler = new DelayHandler();


    public LetterListView(Context context) {
        super(context);
        init(context);
    }

    public LetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LetterListView(Context context, AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Keys should be sorted so equal keys sit next to each other; each call builds a new list and
     * adds a new set of children.
     */
    public void setLetter(int headerSize, int footerSize, ArrayList<String> keys) {
        listView = new MyListView(mContext, headerSize, footerSize, keys);
        initTitleIndexer(keys);
        initView(mContext);
    }

    private void initTitleIndexer(ArrayList<String> keys) {
        titleIndexer = new HashMap<String, Integer>();
        final int size = keys.size();
        // Example: keys A, A, B, C, C give A→0, B→2, C→3; a key that reappears after a gap is
        // overwritten with its later index.
        for (int i = 0; i < size; i++) {
            final String currentStr = keys.get(i);
            String previewStr = i - 1 >= 0 ? keys.get(i - 1) : " ";
            if (!previewStr.equals(currentStr)) {
                titleIndexer.put((String) currentStr, i);
            }
        }
    }

    public void init(Context context) {
        mContext = context;
        // FILL_PARENT has the same value as MATCH_PARENT, so the view fills its parent in both
        // directions.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        setLayoutParams(layoutParams);
    }

    private void initView(Context context) {

        LayoutParams listLayoutParam = new LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

        listView.setVerticalScrollBarEnabled(false);
        listView.setLayoutParams(listLayoutParam);

        // The strip is 20 dp wide and only as tall as its content, pinned right with 8 dp top and
        // right margins and a 16 dp bottom margin.
        LayoutParams myLetterListViewLayoutParam = new LayoutParams(
                DensityUtils.dp2px(mContext, 20) , LayoutParams.WRAP_CONTENT,
                Gravity.RIGHT);

        myLetterListView = new MyLetterListView(context);
        int b = DensityUtils.dp2px(mContext, 16f);
        int m = DensityUtils.dp2px(mContext, 8f);

        myLetterListViewLayoutParam.topMargin = m;
        myLetterListViewLayoutParam.bottomMargin = b;
        myLetterListViewLayoutParam.rightMargin = m;


        myLetterListView.setPadding(0, m, 0, m);

        myLetterListView
                .setOnTouchingLetterChangedListener(this);
        myLetterListView.setLayoutParams(myLetterListViewLayoutParam);
        myLetterListView.setBackgroundResource(R.drawable.letter_city_bg);

        LayoutParams toastLayoutParam = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);

        txtToast = new TextView(context);
        // Padding and text size are raw values rather than dp: 24 px sides, and setTextSize(50)
        // means 50 sp.
        txtToast.setPadding(24, 0, 24, 0);
        txtToast.setBackgroundColor(Color.parseColor("#65000000"));
        txtToast.setTextColor(Color.parseColor("#FFFFFF"));
        txtToast.setTextSize(50);
        txtToast.setVisibility(View.INVISIBLE);

        // FrameLayout draws later children on top, so this order puts the overlay above the strip
        // and the strip above the list.
        addView(listView);
        addView(myLetterListView);
        addView(txtToast, toastLayoutParam);
    }

    public void setOnItemClickListener(OnLetterPositionListener listener) {
        listView.setOnItemClickListener(new ItemClickForwarder(this, listener));
    }

    public void setAdapter(BaseAdapter adapter) {
        listView.setAdapter(adapter);
    }

    @Override
    public void onTouchingLetterChanged(final String s) {
        // Only an exact key match scrolls; a letter with no entry in the map does nothing and
        // shows no overlay.
        if (titleIndexer.get(s) != null) {

            int p = titleIndexer.get(s);
            listView.setSelection(p);
            showToast(s);
        }
    }

    public void showToast(String s) {
        txtToast.setVisibility(View.VISIBLE);
        txtToast.setText(s);
        // 取消尚未执行的隐藏任务，再重新延迟隐藏
        DelayHandler.RunnableWrapper pending = mHandler.runnables.remove(toastThread);
        if (pending != null) {
            mHandler.handler.removeCallbacks(pending);
        }
        mHandler.postDelayed(toastThread, 200L);
    }

    public MyListView getListView() {
        return listView;
    }

    /**
     * Sets GONE, while initView starts the overlay INVISIBLE; both hide it, but GONE also gives up
     * its layout space.
     */
    final class HideToastTask implements Runnable {

        @Override
        public final void run() {
            txtToast.setVisibility(View.GONE);
        }
    }

    private HideToastTask toastThread = new HideToastTask();

    /**
     * Receives the list position from ItemClickForwarder.
     */
    public interface OnLetterPositionListener {
        void onPositionSelected(int index);
    }
}
