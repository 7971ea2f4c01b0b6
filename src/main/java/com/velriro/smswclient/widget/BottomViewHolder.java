/*
 * Holds the settings for a bottom dialog in public fields that callers set directly: the dialog,
 * its content view, height, cancel rules and theme resource.
 */
package com.velriro.smswclient.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.velriro.smswclient.R;

public final class BottomViewHolder {

    /**展示的dialog*/
    public Dialog dialog;
    public View contentView;
    public Context context;
    /**自定义布局的高度*/
    public int height;
    public boolean cancelable = false;
    /**窗口外点击操作取消窗口*/
    public boolean canceledOnTouchOutside = false;
    /**BottomViewItem点击的选项位置*/
    private int selectedIndex = -1;
    /**打开dialog Activity的窗口主题*/
    public int themeResId = R.style.BottomViewTheme_Defalut;

    /**
     * Inflates layout_share with no parent, so the root's layout_ attributes take effect only once
     * the view is added to a parent.
     */
    public BottomViewHolder(Context context) {
        this.context = context;
        contentView = View.inflate(context, R.layout.layout_share,null);
    }


}
