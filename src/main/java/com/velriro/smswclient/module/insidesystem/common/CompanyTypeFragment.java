/*
 * Shows a dropdown list of company types whose height is 40% of the screen. Each serialized
 * CompanyType under the "list" bundle key becomes a Category of type 2 that carries the type's id,
 * name and index. The list is filled from the fragment arguments in initListeners, and again
 * whenever onResult delivers a Bundle with that key. Taps go through CompanyTypeItemClickListener,
 * which reads the adapter field, so initViews must run before the data and click paths.
 */
package com.velriro.smswclient.module.insidesystem.common;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.velriro.smswclient.AppContext;
import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseFragment2;
import com.velriro.smswclient.bean.Category;
import com.velriro.smswclient.bean.CompanyType;

import java.util.ArrayList;
import java.util.List;

public final class CompanyTypeFragment
  extends BaseFragment2
{
  /**
   * Set in initViews; CompanyTypeItemClickListener reaches it directly to mark the tapped row.
   */
  FilterAdapter<Category> adapter;
  ListView listView;
  
  public final int getLayoutId()
  {
    return R.layout.listview_common;
  }
  
  public final void initData()
  {
    this.listView.setOnItemClickListener(new CompanyTypeItemClickListener(this));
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
            localCategory.setType(2);
            localCategory.setBusinessId(((CompanyType)localList.get(i)).getId());
            // Keeps the row's index in the source list, so a selected Category can be matched back
            // to the CompanyType at that position.
            localCategory.setBusinessPos(i);
            localCategory.setBusinessName(((CompanyType)localList.get(i)).getName());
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
    // Truncated to int: an 1800-pixel screen gives 720. The earlier cast requires a RelativeLayout
    // parent in listview_common.
    localLayoutParams.height = ((int)(AppContext.getScreenHeight() * 0.4D));
    this.listView.setLayoutParams(localLayoutParams);
    this.listView.setDividerHeight(0);
    this.adapter = new CompanyTypeAdapter(this, getActivity(), this.appContext);
    this.listView.setAdapter(this.adapter);
  }
  
  public final void onResult(Object paramObject)
  {
    super.onResult(paramObject);
    ArrayList localArrayList = new ArrayList();
    // A non-null paramObject must be a Bundle, or the cast fails. A missing "list" key or a null
    // list leaves the adapter as it was.
    if ((paramObject != null) && (((Bundle)paramObject).containsKey("list")))
    {
      List localList = (List)((Bundle)paramObject).getSerializable("list");
      if (localList != null)
      {
        int i = 0;
        while (i < localList.size())
        {
          Category localCategory = new Category();
          localCategory.setType(2);
          localCategory.setBusinessId(((CompanyType)localList.get(i)).getId());
          localCategory.setBusinessPos(i);
          localCategory.setBusinessName(((CompanyType)localList.get(i)).getName());
          localArrayList.add(localCategory);
          i += 1;
        }
        this.adapter.addData(localArrayList, false);
      }
    }
  }
}
