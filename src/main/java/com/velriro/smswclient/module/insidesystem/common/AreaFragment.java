/*
 * Shows a dropdown list of areas whose height is 40% of the screen. Each serialized Area under the
 * "list-area" bundle key becomes a Category of type 1 that carries the area's code, name and
 * index. The list is filled from the fragment arguments in initListeners, and again whenever
 * onResult delivers a Bundle with the same key. initViews must run before both, because they write
 * into the adapter it creates. initData needs the ListView that initViews finds.
 */
package com.velriro.smswclient.module.insidesystem.common;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.velriro.smswclient.AppContext;
import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseFragment2;
import com.velriro.smswclient.bean.Area;
import com.velriro.smswclient.bean.Category;

import java.util.ArrayList;
import java.util.List;

public final class AreaFragment
  extends BaseFragment2
{
  /**
   * Created in initViews and null until then, so every method that adds data depends on that
   * order.
   */
  FilterAdapter<Category> adapter;
  ListView listView;
  
  public final int getLayoutId()
  {
    return R.layout.listview_common;
  }
  
  public final void initData()
  {
    this.listView.setOnItemClickListener(new CategoryClickListener(this));
  }
  
  public final void initListeners()
  {
    ArrayList<Category> localArrayList = new ArrayList();
    if (getArguments() != null)
    {
      Bundle localBundle = getArguments();
      if (localBundle.containsKey("list-area"))
      {
        List localList = (List)localBundle.getSerializable("list-area");
        if (localList != null)
        {
          int i = 0;
          while (i < localList.size())
          {
            Category localCategory = new Category();
            localCategory.setType(1);
            localCategory.setStreetCode(((Area)localList.get(i)).getCode());
            // The index in the source list, so row i in the adapter maps back to element i of the
            // Area list.
            localCategory.setStreetPos(i);
            localCategory.setStreetName(((Area)localList.get(i)).getName());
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
    // The cast truncates: a 1920-pixel screen gives 768, and a 1921-pixel one gives 768.4, so also
    // 768. The earlier cast requires the list's parent in listview_common to be a RelativeLayout.
    localLayoutParams.height = ((int)(AppContext.getScreenHeight() * 0.4D));
    this.listView.setLayoutParams(localLayoutParams);
    this.listView.setDividerHeight(0);
    this.adapter = new AreaAdapter(this, getActivity(), this.appContext);
    this.listView.setAdapter(this.adapter);
  }
  
  public final void onResult(Object paramObject)
  {
    super.onResult(paramObject);
    ArrayList localArrayList = new ArrayList();
    // A non-null paramObject must be a Bundle, or the cast fails. A missing key or a null list
    // leaves the adapter untouched, and an empty list adds nothing.
    if ((paramObject != null) && (((Bundle)paramObject).containsKey("list-area")))
    {
      List localList = (List)((Bundle)paramObject).getSerializable("list-area");
      if (localList != null)
      {
        int i = 0;
        while (i < localList.size())
        {
          Category localCategory = new Category();
          localCategory.setType(1);
          localCategory.setStreetCode(((Area)localList.get(i)).getCode());
          localCategory.setStreetPos(i);
          localCategory.setStreetName(((Area)localList.get(i)).getName());
          localArrayList.add(localCategory);
          i += 1;
        }
        this.adapter.addData(localArrayList, false);
      }
    }
  }
}
