/*
 * Base screen for filterable tables. It shows a left list and a right list, and the right side's
 * title row and content scroll horizontally in sync. Above them is a drop-down bar with four
 * filters: month, duty unit, company type and order. initData wires the views, binds one fragment
 * per filter into MenuLayout, then calls the subclass hook initData2. A filter choice arrives
 * through onCategorySelected, which merges it into the shared category, updates the bar label and
 * asks the subclass to load page 0. Footer pulls load more pages via FooterLoadListener.
 */
package com.velriro.smswclient.module.insidesystem.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseActivity;
import com.velriro.smswclient.base.adapter.AbsCommonAdapter;
import com.velriro.smswclient.bean.Area;
import com.velriro.smswclient.bean.Category;
import com.velriro.smswclient.bean.CompanyType;
import com.velriro.smswclient.bean.OrderBean;
import com.velriro.smswclient.bean.SearchHistoryBean;
import com.velriro.smswclient.thirdlibrary.pullview.AbPullToRefreshView;
import com.velriro.smswclient.ui.TitleBar;
import com.velriro.smswclient.utils.DateUtils;
import com.velriro.smswclient.utils.LoadingHelper;
import com.velriro.smswclient.widget.SyncHorizontalScrollView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.quaroro.sunger.widget.DropDownLayout;
import org.quaroro.sunger.widget.MenuLayout;

/**
 * <p>
 * 同步表数据
 * <p>
 *
 */
public abstract class FilterListBaseActivity extends BaseActivity implements
		View.OnClickListener,CategorySelectListener {

	protected DropDownLayout dropDownLayout;//下拉分类弹出显示的布局

	/**
	 * Hosts the four filter fragments; its isShow tells toggleMenu whether a drop-down is
	 * currently open.
	 */
	protected MenuLayout menuLayout;

	public RelativeLayout leftContainer;
	public RelativeLayout rightContainer;
	public LinearLayout rightTitleContainer;
        public ListView leftListView;
	public ListView rightListView;
	protected TextView titleLeftText;
	protected SyncHorizontalScrollView titleScrollView;
	protected SyncHorizontalScrollView contentScrollView;
	public TextView timeText;
	public TextView dutyUnitText;
	public TextView typeText;
	public TextView orderText;

	/**
	 * 左边的列表数据适配器
	 */
	public AbsCommonAdapter<SaleRowItem> leftAdapter;

	/**
	 * 右边的列表数据适配器
	 */
	public AbsCommonAdapter<SaleRowItem> rightAdapter;

	public AbPullToRefreshView pullRefreshView;
	/**
	 * Accumulated filter state. Each choice overwrites only the fields of its own filter type, so
	 * choices made on the other filters are kept.
	 */
	public Category category = new Category();
	/**
	 * Built in initData in the order month, area, company type, order. setFragmentData walks this
	 * list, so it must run after initData.
	 */
	private List<Fragment> fragments;
	/**
	 * Set when the activity is constructed, from the current time in DateUtils.monthFormat, and
	 * shown on the time label.
	 */
	protected String dateText = DateUtils.getInstance().formatTime(DateUtils.monthFormat, System.currentTimeMillis());//默认是当前日期
	public LoadingHelper stateLayout;
	public SearchHistoryBean searchHistory = null;
	/**
	 * Id of the bar label tapped last; 0 until the first tap.
	 */
	protected int lastClickedId = 0;
	/**
	 * Page that the next footer load asks for; reset to 0 whenever a filter changes.
	 */
	public int pageNo = 0;
	public TitleBar titleBar;

	@Override
	public void initData() {
		timeText = (TextView) findViewById(R.id.tv_time);//时间
		timeText.setText(dateText);//默认设置为当天
		dutyUnitText = (TextView) findViewById(R.id.tv_duty_unit);
		typeText = (TextView) findViewById(R.id.tv_type);
		orderText = (TextView) findViewById(R.id.tv_order);
		dropDownLayout = (DropDownLayout) findViewById(R.id.dropdown);
		menuLayout = (MenuLayout) findViewById(R.id.menuLayout);

		String month = dateText;
		fragments = new ArrayList<>();
		// The month picker receives the current month as arguments under "string". The other
		// fragments start without arguments and are filled later by setFragmentData.
		MonthPickerFragment monthPickerFragment = new MonthPickerFragment();
		Bundle bundleMonth = new Bundle();
		bundleMonth.putString("string", month);
		monthPickerFragment.setArguments(bundleMonth);
		fragments.add(monthPickerFragment);
		AreaFragment areaFragment = new AreaFragment();
		fragments.add(areaFragment);
		CompanyTypeFragment companyTypeFragment = new CompanyTypeFragment();
		fragments.add(companyTypeFragment);
		OrderFragment orderFragment = new OrderFragment();
		fragments.add(orderFragment);
		menuLayout.setFragmentManager(getSupportFragmentManager());
		menuLayout.bindFragments(fragments);
		pullRefreshView = (AbPullToRefreshView) findViewById(R.id.pulltorefreshview);
		// Pull-down refresh is switched off; only footer loading, set up in initListener, is used.
		pullRefreshView.setPullRefreshEnable(false);
		titleLeftText = (TextView) findViewById(R.id.tv_table_title_left);
		titleLeftText.setText(getTitleText());
		leftListView = (ListView) findViewById(R.id.left_container_listview);
		rightListView = (ListView) findViewById(R.id.right_container_listview);
		rightTitleContainer = (LinearLayout) findViewById(R.id.right_title_container);
		//标题title
		getLayoutInflater().inflate(getLayoutId2(), rightTitleContainer);
		titleScrollView = (SyncHorizontalScrollView) findViewById(R.id.title_horsv);
		contentScrollView = (SyncHorizontalScrollView) findViewById(R.id.content_horsv);
		// The two scroll views are linked both ways, so scrolling either the headers or the rows
		// keeps the other aligned.
		titleScrollView.setScrollView(contentScrollView);
		contentScrollView.setScrollView(titleScrollView);

		// The helper wraps the window's content view, and its retry click reloads page 0 through
		// EmptyViewClickListener.
		stateLayout = new LoadingHelper(
				this.getWindow().findViewById(android.R.id.content),appContext);
		stateLayout.setOnRetryClickListener(new EmptyViewClickListener(this));
		// Content is shown first; subclass setup then runs after all the shared views exist.
		stateLayout.showContent();
		//执行子类初始化
		initData2();
	}

	/**
	 * Pushes filter option data into the fragments created by initData, each list in a Bundle
	 * under the key its fragment reads. The month picker gets the current month under "string" and
	 * the periods under "list". The area fragment uses "list-area", and the company type and order
	 * fragments use "list". Each list is cast to Serializable, so it must be a serializable
	 * implementation such as ArrayList.
	 */
	public final void setFragmentData(String timeString,List<String> timeList,List<Area> areaList,List<CompanyType> companyTypeList,List<OrderBean> orderBeanList) {
		for (Fragment fragment : fragments) {
			if (fragment instanceof MonthPickerFragment) {
				Bundle bundleMonth = new Bundle();
				//当前的时间月份
				bundleMonth.putString("string", timeString);
				//List<String> 时间段数据
				bundleMonth.putSerializable("list", (Serializable) timeList);
				((MonthPickerFragment) fragment).onResult(bundleMonth);
			}
			if (fragment instanceof AreaFragment) {
				Bundle bundleArea = new Bundle();
				bundleArea.putSerializable("list-area", (Serializable) areaList);
				((AreaFragment) fragment).onResult(bundleArea);
			}
			if (fragment instanceof CompanyTypeFragment) {
				Bundle bundleCompanyType = new Bundle();
				bundleCompanyType.putSerializable("list", (Serializable) companyTypeList);
				((CompanyTypeFragment) fragment).onResult(bundleCompanyType);
			}
			if (fragment instanceof OrderFragment) {
				Bundle bundleOrder = new Bundle();
				bundleOrder.putSerializable("list", (Serializable) orderBeanList);
				((OrderFragment) fragment).onResult(bundleOrder);
			}
		}
	}

	@Override
	public void initListener() {
		timeText.setOnClickListener(this);
		dutyUnitText.setOnClickListener(this);
		typeText.setOnClickListener(this);
		orderText.setOnClickListener(this);
		// A footer pull loads the current pageNo with type 2, after a delay.
		pullRefreshView.setOnFooterLoadListener(new FooterLoadListener(this));
	}

	@Override
	public void onClick(View v) {
		// Each label opens its own menu index: time 0, duty unit 1, type 2 and order 3. These
		// indexes match the order in which initData bound the fragments.
		switch (v.getId()) {
			case R.id.tv_duty_unit:
				toggleMenu(v.getId(), 1);
				break;
			case R.id.tv_type:
				toggleMenu(v.getId(), 2);
				break;
			case R.id.tv_time:
				toggleMenu(v.getId(), 0);
				break;
			case R.id.tv_order:
				toggleMenu(v.getId(), 3);
				break;
		}
	}

	/**
	 * Tapping the same label while its menu is open closes the menu; any other tap opens the menu
	 * at adjustIndex. For example, tapping tv_type twice opens index 2 and then closes it.
	 */
	private void toggleMenu(int itemId, int adjustIndex) {
		/*
		 * 判断是否是同一个按钮
		 */
		if (itemId == lastClickedId && menuLayout.isShow()) {
			dropDownLayout.closeMenu();
		} else {
			dropDownLayout.showMenuAt(adjustIndex);
		}
		lastClickedId = itemId;
	}

	@Override
	public final void onCategorySelected(Category category) {
		dropDownLayout.closeMenu();
		switch(category.getType()){
			case 0://时间
				this.category.setTimeYearId(category.getTimeYearId());
				this.category.setTimeMonthId(category.getTimeMonthId());
				timeText.setText(category.getTimeYearId()+"."+category.getTimeMonthId());
				loadData(0,1);
				break;
			case 1://责任单位
				this.category.setStreetCode(category.getStreetCode());
				this.category.setStreetName(category.getStreetName());
				dutyUnitText.setText(category.getStreetName());
				loadData(0,1);
				break;
			case 2://类别(企业类型)
				this.category.setBusinessId(category.getBusinessId());
				this.category.setBusinessName(category.getBusinessName());
				typeText.setText(category.getBusinessName());
				loadData(0,1);
				break;
			case 3:
				this.category.setOrderId(category.getOrderId());
				this.category.setOrderName(category.getOrderName());
				orderText.setText(category.getOrderName());
				loadData(0,1);
				break;
		}
		// pageNo is reset after loadData(0, 1) has been called, and also for an unknown type.
		pageNo = 0;//重新加载是先置0
	}

	/**
	 * Text for the left table title.
	 */
	public abstract String getTitleText();

	/**
	 * 子类初始化需要覆写的
	 */
	public abstract void initData2();

	/**
	 * Layout resource for the right-hand title row.
	 */
	public abstract int getLayoutId2();

	/**
	 * pageNo is the page to fetch. Within this package, type is 1 for a fresh load (filter change
	 * or retry) and 2 for a footer load.
	 */
	public abstract void loadData(int pageNo,int type);
}
