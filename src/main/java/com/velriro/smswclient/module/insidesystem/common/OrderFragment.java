/*
 * Shows a dropdown list of sort orders whose height is 40% of the screen. Each serialized
 * OrderBean under the "list" bundle key becomes a Category of type 3 with the order's id and name.
 * The list is filled from the fragment arguments in initListeners, and again from any Bundle
 * passed to onResult. Taps go through OrderItemClickListener, which reads the adapter field, so
 * initViews has to run before the data and click paths.
 */
package com.velriro.smswclient.module.insidesystem.common;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.velriro.smswclient.AppContext;
import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseFragment2;
import com.velriro.smswclient.bean.Category;
import com.velriro.smswclient.bean.OrderBean;

import java.util.ArrayList;
import java.util.List;

public final class OrderFragment
  extends BaseFragment2
{
  /**
   * Created in initViews; OrderItemClickListener marks the checked row through it.
   */
  FilterAdapter<Category> adapter;
  ListView listView;
  
  public final int getLayoutId()
  {
    return R.layout.listview_common;
  }
  
  public final void initData()
  {
    this.listView.setOnItemClickListener(new OrderItemClickListener(this));
  }
  
  public final void initListeners()
  {
    ArrayList<Category> localArrayList = new ArrayList();
    if (getArguments() != null)
    {
      Bundle localBundle = getArguments();
      if (localBundle.containsKey("list"))
      {
        List localList = (List)localBundle.getSerializable("list");
        if (localList != null)
        {
          int i = 0;
          while (i < localList.size())
          {
            Category localCategory = new Category();
            // Order entries carry only id and name. Unlike the area and company-type lists, no
            // position is recorded.
            localCategory.setType(3);
            localCategory.setOrderId(((OrderBean)localList.get(i)).getId());
            localCategory.setOrderName(((OrderBean)localList.get(i)).getName());
            localArrayList.add(localCategory);
            i += 1;
          }
          this.adapter.addData(localArrayList, false);
        }
      }
    }
  }
  
  public final void initViews()
  {
    this.listView = ((ListView)this.rootView.findViewById(R.id.mListView));
    RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)this.listView.getLayoutParams();
    // Truncated to int: a 1280-pixel screen gives 512. The earlier cast needs a RelativeLayout
    // parent.
    localLayoutParams.height = ((int)(AppContext.getScreenHeight() * 0.4D));
    this.listView.setLayoutParams(localLayoutParams);
    this.listView.setDividerHeight(0);
    this.adapter = new OrderAdapter(this, getActivity(), this.appContext);
    this.listView.setAdapter(this.adapter);
  }
  
  public final void onResult(Object paramObject)
  {
    super.onResult(paramObject);
    ArrayList localArrayList = new ArrayList();
    // paramObject is cast to Bundle only after the null check. Any other type fails the cast, and
    // a missing key or a null list adds nothing.
    if (paramObject != null)
    {
      Bundle localBundle = (Bundle)paramObject;
      if (localBundle.containsKey("list"))
      {
        List localList = (List)localBundle.getSerializable("list");
        if (localList != null)
        {
          int i = 0;
          while (i < localList.size())
          {
            Category localCategory = new Category();
            localCategory.setType(3);
            localCategory.setOrderId(((OrderBean)localList.get(i)).getId());
            localCategory.setOrderName(((OrderBean)localList.get(i)).getName());
            localArrayList.add(localCategory);
            i += 1;
          }
          this.adapter.addData(localArrayList, false);
        }
      }
    }
  }
}
