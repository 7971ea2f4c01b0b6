/*
 * A ListView built in code from the ids of a row's title container and its title text, plus a keys
 * list. setAdapter wraps any non-null adapter in a LetterBusinessAdapter whose hooks find those
 * views by id in each row and return keys; a null adapter is passed straight through.
 */
package com.velriro.smswclient.thirdlibrary.letterview;

import android.content.Context;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 按字母分组的列表: 每组第一行显示组的字母。titleId 是行内标题容器的id, titleTextId 是其中显示字母的
 * TextView 的id (可为同一个); keys 与行一一对应
 */
public class MyListView extends ListView {

    private final int titleId;
    private final int titleTextId;
    private final ArrayList<String> keys;

    public MyListView(Context context, int titleId, int titleTextId, ArrayList<String> keys) {
        super(context);
        this.titleId = titleId;
        this.titleTextId = titleTextId;
        // keys is kept by reference, so later changes to the caller's list are what the adapter
        // sees.
        this.keys = keys;
    }

    /**
     * The rows keep the given adapter's views; only the group titles are shown or hidden.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new LetterBusinessAdapter(adapter) {
            @Override
            public View getTitleView(View itemView) {
                return itemView.findViewById(titleId);
            }

            @Override
            public TextView getTitleTextView(View itemView) {
                return (TextView) itemView.findViewById(titleTextId);
            }

            @Override
            public ArrayList<String> getSortKeys() {
                return keys;
            }
        });
    }
}
