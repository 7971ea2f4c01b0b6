/*
 * Adapter wrapper that adds letter section headers to rows produced by a wrapped adapter. Each
 * row's sort key becomes a group label: an upper-case first letter, "#", or the other-group label
 * for anything else. A row shows its header only when its label differs from the previous row's.
 * Subclasses supply the header views inside a row and the sort keys, which must match the wrapped
 * adapter's rows index for index.
 */
package com.velriro.smswclient.thirdlibrary.letterview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * ============================================
 * 描    述：按字母分组显示标题，无需进行数据格式处理
 * <p/>
 * ============================================
 */
public abstract class LetterBusinessAdapter extends LetterBaseAdapter {

    public LetterBusinessAdapter(ListAdapter delegate) {
        super(delegate);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The wrapped adapter builds or recycles the row first; header visibility is then set on
        // every path, so a recycled row is reset whenever both header views exist.
        View itemView = listAdapter.getView(position, convertView, parent);
        enableFor(position, itemView);
        return itemView;
    }

    /**
     * Example: keys "apple", "Avocado", "banana", "1x" give labels A, A, B and the other-group
     * label; rows 0, 2 and 3 show headers and row 1 hides its own.
     */
    private void enableFor(int position, View itemView) {
        if (getTitleTextView(itemView) == null || getTitleView(itemView) == null) {
            return;
        }
        final String currentStr = getAlpha(getSortKeys().get(position));

        // Row 0 compares against " ", a value getAlpha never returns, so the first row always
        // shows a header.
        String previewStr = position - 1 >= 0 ? getAlpha(getSortKeys().get(position - 1)) : " ";
        if (!previewStr.equals(currentStr)) {//前面字母与不后面字母不同，说明为字母的第一条
            //把该容器设置可见，并设置字母内容
            getTitleView(itemView).setVisibility(View.VISIBLE);
            getTitleTextView(itemView).setText(currentStr);
        } else//后面的都不可见
            getTitleView(itemView).setVisibility(View.GONE);

    }

    /**
     * 获取字母方法
     */
    private String getAlpha(String str) {
        //排除空和#的情况
        if (str == null)
            return "#";
        // Blank or whitespace-only keys join the "#" group, like null.
        if (str.trim().length() == 0)
            return "#";


        String alpha;
        //如果为#直接返回#即可
        if (str.equals("#"))
            return "#";

        // Only the first non-space character counts; an ASCII letter is upper-cased with the
        // default locale, and any other character, digits included, goes to the other group.
        char c = str.trim().substring(0, 1).charAt(0);
        // 正则表达式匹配
        Pattern pattern = Pattern.compile("^[A-Za-z]+$");
        //如果为英文字母创建一个string
        if (pattern.matcher(String.valueOf(c)).matches())
            alpha = String.valueOf(c).toUpperCase(Locale.getDefault());
        else//其他字符都归为热门组
            alpha = "热门";
        return alpha;
    }

    /**
     * Returning null from this or getTitleTextView leaves the row untouched, so it keeps whatever
     * header visibility it already had.
     */
    public abstract View getTitleView(View itemView);

    public abstract TextView getTitleTextView(View itemView);

    /**
     * Must be in the same order as the wrapped adapter's rows and at least as long, since rows are
     * looked up by position.
     */
    public abstract ArrayList<String> getSortKeys();
}
