/*
 * Binds one ExcuteBean to each row of the listitem_excute layout. It fills the target name, a
 * progress bar and percentage label taken from the budget schedule, and six text fields, each of
 * which shows a fixed placeholder when its value is empty. The activity is used only to format the
 * percentage string resource.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.adapter.AbsCommonAdapter;
import com.velriro.smswclient.base.adapter.ItemViewHolder;
import com.velriro.smswclient.bean.ExcuteBean;
import com.velriro.smswclient.utils.DateUtils;

final class ExecuteItemAdapter extends AbsCommonAdapter
{
    final ExecuteStatusActivity activity;

    ExecuteItemAdapter(ExecuteStatusActivity activity, Context context)
    {
        super(context, R.layout.listitem_excute);
        this.activity = activity;
    }

    @Override
    public final void convert(ItemViewHolder holder, Object obj, int position)
    {
        // The obj parameter is reused below to hold each field's display text, so after this cast
        // it no longer refers to the row item.
        ExcuteBean item = (ExcuteBean)obj;
        TextView tv1 = (TextView)holder.findView(R.id.tv_name, null);
        ProgressBar pb = (ProgressBar)holder.findView(R.id.progressBar, null);
        TextView tp = (TextView)holder.findView(R.id.tv_progress, null);
        TextView t1 = (TextView)holder.findView(R.id.tv_1, null);
        TextView t2 = (TextView)holder.findView(R.id.tv_2, null);
        TextView t3 = (TextView)holder.findView(R.id.tv_3, null);
        TextView t4 = (TextView)holder.findView(R.id.tv_4, null);
        TextView t5 = (TextView)holder.findView(R.id.tv_5, null);
        TextView t6 = (TextView)holder.findView(R.id.tv_6, null);
        // Going through a StringBuilder turns a null target name into the text "null" instead of
        // passing null on.
        tv1.setText((new StringBuilder()).append(item.getTargetName()).toString());
        // The schedule is cast to int, which drops any fraction: a schedule of 42.9 shows as 42 on
        // both the bar and the label.
        pb.setProgress((int)item.getBudgetSchedule());
        DateUtils dateutils = DateUtils.getInstance();
        // All six fields follow the same pattern. If DateUtils.isEmpty reports the value empty,
        // the placeholder is shown; otherwise the value itself is shown.
        if(dateutils.isEmpty(item.getBudget()))
        {
            obj = "\u2014\u2014";
        } else
        {
            obj = item.getBudget();
        }
        t1.setText(((CharSequence) (obj)));
        dateutils = DateUtils.getInstance();
        if(dateutils.isEmpty(item.getPlan()))
        {
            obj = "\u2014\u2014";
        } else
        {
            obj = item.getPlan();
        }
        t2.setText(((CharSequence) (obj)));
        dateutils = DateUtils.getInstance();
        if(dateutils.isEmpty(item.getUnapply()))
        {
            obj = "\u2014\u2014";
        } else
        {
            obj = item.getUnapply();
        }
        t3.setText(((CharSequence) (obj)));
        dateutils = DateUtils.getInstance();
        if(dateutils.isEmpty(item.getPay()))
        {
            obj = "\u2014\u2014";
        } else
        {
            obj = item.getPay();
        }
        t4.setText(((CharSequence) (obj)));
        dateutils = DateUtils.getInstance();
        if(dateutils.isEmpty(item.getCanUsePlan()))
        {
            obj = "\u2014\u2014";
        } else
        {
            obj = item.getCanUsePlan();
        }
        t5.setText(((CharSequence) (obj)));
        dateutils = DateUtils.getInstance();
        if(dateutils.isEmpty(item.getActualTarget()))
        {
            obj = "\u2014\u2014";
        } else
        {
            obj = item.getActualTarget();
        }
        t6.setText(((CharSequence) (obj)));
        // The percentage goes into the progress_excute format as a ready-built string such as
        // "42%", not as a number.
        tp.setText(activity.getString(R.string.progress_excute, new Object[] {
                (new StringBuilder()).append((int)item.getBudgetSchedule()).append("%").toString()
        }));
    }
}
