/*
 * Shows each TimeBean as a single line of text in the listitem_text layout, using its month
 * string.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.content.Context;
import android.widget.TextView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.adapter.AbsCommonAdapter;
import com.velriro.smswclient.base.adapter.ItemViewHolder;
import com.velriro.smswclient.bean.TimeBean;

final class MonthAdapter extends AbsCommonAdapter
{
    final ExecuteStatusActivity activity;

    MonthAdapter(ExecuteStatusActivity activity, Context context)
    {
        super(context, R.layout.listitem_text);
        this.activity = activity;
    }

    @Override
    public final void convert(ItemViewHolder holder, Object obj, int position)
    {
        TimeBean model = (TimeBean)obj;
        TextView textView = (TextView)holder.findView(R.id.tv_text, null);
        // Appending to a StringBuilder turns a null month string into the text "null" rather than
        // passing null to setText.
        Object o = model.getMonthStrs();
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(o);
        textView.setText(stringbuilder.toString());
    }
}
