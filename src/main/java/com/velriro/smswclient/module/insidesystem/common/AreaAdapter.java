/*
 * Adapter for the area dropdown list: each listitem_dropdown_txt row shows the street name of one
 * Category built by AreaFragment.
 */
package com.velriro.smswclient.module.insidesystem.common;

import android.content.Context;
import android.widget.TextView;

import com.velriro.smswclient.AppContext;
import com.velriro.smswclient.R;
import com.velriro.smswclient.base.adapter.ItemViewHolder;
import com.velriro.smswclient.bean.Category;

final class AreaAdapter
  extends FilterAdapter<Category>
{
  final AreaFragment fragment;
  
  AreaAdapter(AreaFragment paramAreaFragment, Context paramContext, AppContext paramAppContext)
  {
    super(paramContext, R.layout.listitem_dropdown_txt, paramAppContext);
    this.fragment = paramAreaFragment;
  }
  
  /**
   * Only the street name is shown. The street code and position carried by the same Category stay
   * out of the row.
   */
  public final void convert(ItemViewHolder paramItemViewHolder, Category paramCategory, int paramInt)
  {
    ((TextView)paramItemViewHolder.findView(R.id.tv_dropdown_item, null)).setText(paramCategory.getStreetName());
  }
}
