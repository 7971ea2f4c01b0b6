/*
 * Reports a tapped sort-order row to the hosting activity when it implements
 * CategorySelectListener, passing that row's Category, and then marks the row checked. Without
 * such an activity, or with getActivity null, the tap has no effect at all.
 */
package com.velriro.smswclient.module.insidesystem.common;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.smswclient.bean.Category;

final class OrderItemClickListener
  implements AdapterView.OnItemClickListener
{
  final OrderFragment fragment;
  
  OrderItemClickListener(OrderFragment paramOrderFragment)
  {
    this.fragment = paramOrderFragment;
  }
  
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    if ((this.fragment.getActivity() instanceof CategorySelectListener))
    {
      ((CategorySelectListener)this.fragment.getActivity()).onCategorySelected((Category)paramAdapterView.getItemAtPosition(paramInt));
      this.fragment.adapter.setCheckItem(paramInt);
    }
  }
}
