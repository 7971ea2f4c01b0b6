/*
 * Reports a tapped company-type row to the hosting activity when it implements
 * CategorySelectListener, passing that row's Category, and then marks the row checked in the
 * fragment's adapter. If the activity does not implement it, or getActivity returns null, the tap
 * does nothing, not even the check mark.
 */
package com.velriro.smswclient.module.insidesystem.common;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.smswclient.bean.Category;

final class CompanyTypeItemClickListener
  implements AdapterView.OnItemClickListener
{
  final CompanyTypeFragment fragment;
  
  CompanyTypeItemClickListener(CompanyTypeFragment paramCompanyTypeFragment)
  {
    this.fragment = paramCompanyTypeFragment;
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
