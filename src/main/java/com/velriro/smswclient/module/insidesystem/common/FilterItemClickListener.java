/*
 * Toggles a filter history item on tap and keeps ColumnFiltersActivity.selectedItems in step with
 * it.
 */
package com.velriro.smswclient.module.insidesystem.common;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.smswclient.bean.FilterHistoryBean;

import java.util.Iterator;

final class FilterItemClickListener implements AdapterView.OnItemClickListener {

	final ColumnFiltersActivity activity;

	FilterItemClickListener(ColumnFiltersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		FilterHistoryBean bean = (FilterHistoryBean) activity.adapter.getItem(position);
		if (bean != null) {
			bean.setSelect(!bean.isSelect());
		}
		// Any deselection turns off select-all.
		if (!bean.isSelect()) {
			activity.setSelectAll(false);
		}
		// 已选中则移除, 否则加入
		Iterator<FilterHistoryBean> iterator = activity.selectedItems.iterator();
		// Items are matched by id. A match is removed and the scan stops; reaching the end without
		// a match adds the bean, so each id appears at most once. If a removal leaves the list
		// empty, select-all is switched back on.
		while (true) {
			if (!iterator.hasNext()) {
				activity.selectedItems.add(bean);
				break;
			}
			FilterHistoryBean next = iterator.next();
			if (bean.getId() == next.getId()) {
				iterator.remove();
				if (activity.selectedItems.size() == 0) {
					activity.setSelectAll(true);
				}
				break;
			}
		}
		activity.adapter.notifyDataSetChanged();
	}
}
