/*
 * Adapter for the sort-order dropdown list: each listitem_dropdown_txt row shows the order name of
 * one Category built by OrderFragment.
 */
package com.velriro.smswclient.module.insidesystem.common;

import android.content.Context;
import android.widget.TextView;

import com.velriro.smswclient.AppContext;
import com.velriro.smswclient.R;
import com.velriro.smswclient.base.adapter.ItemViewHolder;
import com.velriro.smswclient.bean.Category;

final class OrderAdapter
  extends FilterAdapter<Category>
{
  final OrderFragment fragment;
  
  OrderAdapter(OrderFragment paramOrderFragment, Context paramContext, AppContext paramAppContext)
  {
    super(paramContext, R.layout.listitem_dropdown_txt, paramAppContext);
    this.fragment = paramOrderFragment;
  }
  
  /**
   * Only the order name is bound into tv_dropdown_item. The order id stays in the Category for
   * whoever receives the selection.
   */
  public final void convert(ItemViewHolder paramItemViewHolder, Category paramCategory, int paramInt)
  {
    ((TextView)paramItemViewHolder.findView(R.id.tv_dropdown_item, null)).setText(paramCategory.getOrderName());
  }
}
