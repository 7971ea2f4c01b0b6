/*
 * Drop-down list of industries for the type filter. A serializable list of Industry stored under
 * "list-industries" becomes Category items of type 2, each carrying business id, list position and
 * name, which are then shown. The data comes either from the fragment arguments in initListeners
 * or later through onResult. A tap sends the item's Category to the host activity if it implements
 * CategorySelectListener.
 */
package com.velriro.smswclient.module.insidesystem.common;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.velriro.smswclient.AppContext;
import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseFragment2;
import com.velriro.smswclient.bean.Category;
import com.velriro.smswclient.bean.Industry;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础的筛选框
 *
 */
public final class IndustryFilterFragment extends BaseFragment2 {

	ListView listView;
	FilterAdapter<Category> adapter;

	@Override
	public int getLayoutId() {
		return R.layout.listview_common;
	}

	@Override
	public void initViews() {
		listView = (ListView) rootView
				.findViewById(R.id.mListView);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) listView.getLayoutParams();
		// The list height is fixed at 40% of the screen height; for example, 1920 px gives 768.
		lp.height = (int) (AppContext.getScreenHeight() * 0.4);
		listView.setLayoutParams(lp);
		listView.setDividerHeight(0);
		adapter = new IndustryFilterAdapter(this,getActivity(),appContext);
		listView.setAdapter(adapter);
	}

	@Override
	public void initData() {
		listView.setOnItemClickListener(new IndustryItemClickListener(this));
	}

	@Override
	public void onResult(Object object) {
		super.onResult(object);
		List<Category> categories = new ArrayList<>();
		if (object != null) {
			Bundle bundle = (Bundle) object;
			if (bundle.containsKey("list-industries")) {
				List<Industry> industrys = (List<Industry>)bundle.getSerializable("list-industries");
				// A missing key leaves the list as it is. The value stored under the key must be
				// non-null.
				for(int i=0;i<industrys.size();i++) {
					Category category = new Category();
					// Type 2 makes FilterListBaseActivity.onCategorySelected treat the item as the
					// company-type filter and copy its business id and name.
					category.setType(2);
					category.setBusinessId(industrys.get(i).getId());//id
					// The index in the source list is kept as businessPos.
					category.setBusinessPos(i);
					category.setBusinessName(industrys.get(i).getIndustryName());//名称
					categories.add(category);
				}
				adapter.addData(categories, false);
			}
		}
	}

	@Override
	public void initListeners() {
		// Same conversion as onResult, but it reads the fragment arguments during setup instead of
		// waiting for data to arrive.
		List<Category> categories = new ArrayList<>();
		if(getArguments()!=null) {
			Bundle bundle = getArguments();
			if (bundle.containsKey("list-industries")) {
				List<Industry> industrys = (List<Industry>)bundle.getSerializable("list-industries");
				for(int i=0;i<industrys.size();i++) {
					Category category = new Category();
					category.setType(2);
					category.setBusinessId(industrys.get(i).getId());//id
					category.setBusinessPos(i);
					category.setBusinessName(industrys.get(i).getIndustryName());//名称
					categories.add(category);
				}
				adapter.addData(categories, false);
			}
		}
	}
}
