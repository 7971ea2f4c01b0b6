/*
 * Adapter for the company-type dropdown list: each listitem_dropdown_txt row shows the business
 * name of one Category built by CompanyTypeFragment.
 */
package com.velriro.smswclient.module.insidesystem.common;

import android.content.Context;
import android.widget.TextView;

import com.velriro.smswclient.AppContext;
import com.velriro.smswclient.R;
import com.velriro.smswclient.base.adapter.ItemViewHolder;
import com.velriro.smswclient.bean.Category;

final class CompanyTypeAdapter
  extends FilterAdapter<Category>
{
  final CompanyTypeFragment fragment;
  
  CompanyTypeAdapter(CompanyTypeFragment paramCompanyTypeFragment, Context paramContext, AppContext paramAppContext)
  {
    super(paramContext, R.layout.listitem_dropdown_txt, paramAppContext);
    this.fragment = paramCompanyTypeFragment;
  }
  
  /**
   * Only the business name is bound into tv_dropdown_item. The business id and position carried by
   * the same Category are not displayed.
   */
  public final void convert(ItemViewHolder paramItemViewHolder, Category paramCategory, int paramInt)
  {
    ((TextView)paramItemViewHolder.findView(R.id.tv_dropdown_item, null)).setText(paramCategory.getBusinessName());
  }
}
