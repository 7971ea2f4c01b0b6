/*
 * Shows a two-list month picker, with years on the left and twelve months on the right. It is
 * built from a Bundle that arrives as arguments or later through onResult. showMonths fills both
 * lists and checks the given year and month. A year tap only updates yearId and moves the check; a
 * month tap stamps yearId on the month item and hands it to the host activity.
 */
package com.velriro.smswclient.module.insidesystem.common;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseFragment2;
import com.velriro.smswclient.base.adapter.ItemViewHolder;
import com.velriro.smswclient.bean.Category;
import com.velriro.smswclient.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 月份选择: 左边年份, 右边1-12月。参数 "string" 是当前月份(yyyy-MM), "list" 是可选的年份; 选中月份后
 * 以类型0的 Category 交给实现了 CategorySelectListener 的界面
 */
public final class MonthPickerFragment extends BaseFragment2 {

	ListView yearListView, monthListView;
	FilterAdapter<Category> yearAdapter, monthAdapter;
	/**
	 * The year the two tap listeners share, set by showMonths and by year taps and read when a
	 * month is tapped.
	 */
	String yearId;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_month_picker;
	}

	@Override
	public void initViews() {
		yearListView = (ListView) rootView.findViewById(R.id.lv_year);
		monthListView = (ListView) rootView.findViewById(R.id.lv_month);
		yearAdapter = new NameAdapter();
		monthAdapter = new NameAdapter();
		yearListView.setAdapter(yearAdapter);
		monthListView.setAdapter(monthAdapter);
	}

	@Override
	public void initData() {
		yearListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only local state changes here; nothing reaches the host until a month is tapped.
				yearId = yearAdapter.getItem(position).getTimeYearId();
				yearAdapter.setCheckItem(position);
				// No month is checked until one is picked in the new year.
				monthAdapter.setCheckItem(-1);
			}
		});
		monthListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (getActivity() instanceof CategorySelectListener) {
					// The adapter's own item is changed in place, so the year written here stays
					// on that row until the next month tap overwrites it.
					Category category = monthAdapter.getItem(position);
					category.setTimeYearId(yearId);
					category.setTimeYearName(yearId + "年");
					((CategorySelectListener) getActivity()).onCategorySelected(category);
					monthAdapter.setCheckItem(position);
				}
			}
		});
	}

	@Override
	public void initListeners() {
		// Without arguments both lists stay empty until onResult delivers a Bundle.
		if (getArguments() != null) {
			showMonths(getArguments());
		}
	}

	/**
	 * A later Bundle with the same keys replaces the years and the checked month.
	 */
	@Override
	public void onResult(Object object) {
		super.onResult(object);
		if (object != null) {
			showMonths((Bundle) object);
		}
	}

	private void showMonths(Bundle bundle) {
		// "2018-05" gives year "2018" and month "05"; without a month the current one is used.
		String month = bundle.getString("string");
		if (DateUtils.isEmpty(month)) {
			month = DateUtils.formatTime(DateUtils.monthFormat, System.currentTimeMillis());
		}
		// With no "-" in the text, times has one element, so the year is the whole text and no
		// month is checked below.
		String[] times = DateUtils.split(month, "-");
		yearId = times[0];
		List<String> years = (List<String>) bundle.getSerializable("list");
		if (years == null || years.isEmpty()) {
			years = new ArrayList<>();
			years.add(yearId);
		}
		List<Category> yearItems = new ArrayList<>();
		for (int i = 0; i < years.size(); i++) {
			Category category = new Category();
			category.setTimeYearId(years.get(i));
			category.setTimeYearName(years.get(i) + "年");
			category.setTimePos(i);
			yearItems.add(category);
		}
		yearAdapter.addData(yearItems, false);
		// indexOf returns -1 when the year is missing from the given list, which leaves no year
		// checked.
		yearAdapter.setCheckItem(years.indexOf(yearId));
		List<Category> monthItems = new ArrayList<>();
		for (int i = 1; i <= 12; i++) {
			Category category = new Category();
			category.setType(0);
			// Zero-padded to two digits, so 3 gives "03" to match the month part of yyyy-MM.
			category.setTimeMonthId(i < 10 ? "0" + i : "" + i);
			category.setTimeMonthName(i + "月");
			category.setTimePos(i - 1);
			monthItems.add(category);
		}
		monthAdapter.addData(monthItems, false);
		// The month part becomes a 0-based row: "05" parses to 5 and checks row 4.
		monthAdapter.setCheckItem(times.length > 1 ? Integer.parseInt(times[1]) - 1 : -1);
	}

	/**
	 * A row shows the month name when it has one, otherwise the year name.
	 */
	final class NameAdapter extends FilterAdapter<Category> {

		NameAdapter() {
			super(getActivity(), R.layout.listitem_dropdown_txt, appContext);
		}

		@Override
		public void convert(ItemViewHolder holder, Category item, int position) {
			TextView nameView = (TextView) holder.findView(R.id.tv_dropdown_item, null);
			// Year items never get a month name in showMonths, so a null month name marks a year
			// row.
			nameView.setText(item.getTimeMonthName() != null ? item.getTimeMonthName() : item.getTimeYearName());
		}
	}
}
