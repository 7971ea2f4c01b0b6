package com.velriro.smswclient.module.insidesystem.office;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.smswclient.AppContext;
import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseActivity2;
import com.velriro.smswclient.base.adapter.AbsCommonAdapter;
import com.velriro.smswclient.bean.ExcuteBean;
import com.velriro.smswclient.bean.IntentBean;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.bean.SearchHistoryBean;
import com.velriro.smswclient.bean.TimeBean;
import com.velriro.smswclient.module.insidesystem.common.SearchActivity;
import com.velriro.smswclient.ui.IconTitleBar;
import com.velriro.smswclient.utils.LoadingHelper;
import com.velriro.smswclient.utils.display.DensityUtils;
import com.velriro.smswclient.utils.callback.ApiClient;
import com.velriro.smswclient.utils.callback.ResultListener;
import com.lzy.okhttputils.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of execution entries with two modes. Opened with a "bean" extra, it is a search
 * result: the title bar is swapped for a search bar and every request is filtered by targetName.
 * Without the extra, it shows a title bar whose search icon opens the search screen.
 */
public class ExecuteStatusActivity extends BaseActivity2
{

	TextView calendarText;
	private ListView listView;
	AbsCommonAdapter<ExcuteBean> executeAdapter;

	LoadingHelper stateView;

	private SearchHistoryBean searchHistory = null;
    private RelativeLayout topLayout;
    private RelativeLayout searchLayout;

	@Override
	public final int getLayoutId() {
		return R.layout.activity_execute_status;
	}

	@Override
	public final void initView() {
        topLayout = (RelativeLayout) findViewById(R.id.inc_top);
        searchLayout = (RelativeLayout) findViewById(R.id.inc_search);

        Intent intent = getIntent();
		// Only the presence of the extra picks the mode. The cast assumes the extra is a
		// SearchHistoryBean.
		if (intent.hasExtra("bean"))
		{
			searchHistory = (SearchHistoryBean) intent.getSerializableExtra("bean");

            topLayout.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);

            TextView left = (TextView) findViewById(R.id.tv_left);
            TextView search = (TextView) findViewById(R.id.tv_search);

			if (searchHistory != null) search.setText(searchHistory.getContent() + "");

			BackClickListener listener =new BackClickListener(this);
            left.setOnClickListener(listener);
            search.setOnClickListener(listener);

		} else
		{
            config = new IconTitleBar(this, "执行情况", R.drawable.btn_search);

            config.setClickListener(new ExecuteStatusClickListener(this));
		}
	}

	@Override
	public final void initData() {
		calendarText = (TextView) findViewById(R.id.tv_calendar);
		listView = (ListView) findViewById(R.id.mListView);

		// The loading view wraps the whole content root and is shown at once, so the screen stays
		// covered until the first load answers.
		stateView = new LoadingHelper(this.getWindow().findViewById(android.R.id.content),context);

		stateView.setOnRetryClickListener(new EmptyRetryClickListener(this));
        stateView.showLoading();

		int padding_16 = resources.getDimensionPixelSize(R.dimen.space_16);
		listView.setPadding(padding_16, padding_16, padding_16, padding_16);
		listView.setDividerHeight(padding_16);
		listView.setDivider(resources.getDrawable(R.drawable.shape_divider_16));
		listView.setBackgroundColor(Color.parseColor("#EEEEEE"));
		// Turning clipping off lets rows scroll through the 16dp padding instead of being cut off
		// at its edge.
		listView.setClipChildren(false);
		listView.setClipToPadding(false);

		executeAdapter = new ExecuteItemAdapter(this, context);
		listView.setAdapter(executeAdapter);
	}

	@Override
	public final void initListener() {

		View.OnClickListener listener = new FilterClickListener(this);
		calendarText.setOnClickListener(listener);

	}

    /**
     * Null means no month filter, so executionTime is left out of the request.
     */
    TimeBean selectedMonth = null;

    public final void setWindowAlpha(float alpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = alpha;
		getWindow().setAttributes(lp);
	}

	@Override
	public final void initCallbacks() {
		loadExecutionDates();

	}

    List<TimeBean> months = new ArrayList<>();
    AbsCommonAdapter<TimeBean> monthAdapter;
	PopupWindow timePopup;
    /**
     * Fetches the months available for the filter popup. No parameters are sent, and the reply
     * goes to loadDatesCallback.
     */
    final void loadExecutionDates() {

            HttpParams params = new HttpParams();
            requestData(ApiClient.ApiClientHolder.getInstance().buildUrl("/app/officemanager/execution/execution-date-list"), params, ResultRoot.class, loadDatesCallback, this);

    }

    /**
     * The intent names this class and type 2, and its extra uses the same "bean" key this screen
     * checks for.
     */
    void openSearch() {
        Intent intent = new Intent(context, SearchActivity.class);
        IntentBean bean = new IntentBean();
        bean.setCls(ExecuteStatusActivity.class);
        bean.setHint("指标名称");
        bean.setType(2);
        bean.setToast("请输入指标名称");
        intent.putExtra("bean", bean);
        startActivity(intent);
    }

    void showTimePopup() {
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.listview_excute, null);
        // Width is 150dp and height -2 is WRAP_CONTENT. The last argument makes the popup
        // focusable.
        timePopup = new PopupWindow(getCurrentFocus(), DensityUtils.dp2px(context, 150f), -2, true);
        timePopup.setOutsideTouchable(true);
        // Outside touches only dismiss the popup on older Android versions when it has a non-null
        // background, even an empty one.
        timePopup.setBackgroundDrawable(new BitmapDrawable());
        timePopup.setContentView(view);

        ListView monthList = (ListView) view.findViewById(R.id.mListView);
        monthAdapter = new MonthAdapter(this, context);
        monthList.setAdapter(monthAdapter);
        timePopup.setFocusable(true);

        // The offset uses 166dp, not the popup's 150dp, leaving a margin at the right edge. At
        // density 3 that is 498px, so a 1080px-wide screen gives an xOffset of 582.
        int popupWidth = DensityUtils.dp2px(context, 166f);
        int xOffset = AppContext.getScreenWidth() - popupWidth;
        PopupWindow window = timePopup;
        pendingRequests.postDelayed(new PopupShowRunnable(this, window, xOffset), 100L);
        // The window dims right away, while the popup itself appears 100 ms later.
        setWindowAlpha(0.6f);
        timePopup.setOnDismissListener(new PopupDismissListener(this));
        monthList.setOnItemClickListener(new MonthItemClickListener(this, window));
    }

    // popup height follows the number of months shown
    void refreshTimePopup() {
        monthAdapter.addData(months, false);
        int count = monthAdapter.getCount();
        int height = (int) (AppContext.getScreenHeight() * 0.2f);
        // A count of 0 or 1–2 gives 20% of the screen height. 3–9 keeps the current height, which
        // stays WRAP_CONTENT unless changed. More than 9 caps it at 60%: 12 months on a 1920px
        // screen gives 1152px.
        if (count > 0 && count < 3) {
            height = (int) (AppContext.getScreenHeight() * 0.2f);
        } else if (count >= 3 && count <= 9) {
            height = timePopup.getHeight();
        } else if (count > 9) {
            height = (int) (AppContext.getScreenHeight() * 0.6f);
        }
        timePopup.setHeight(height);
    }

    ResultListener loadDatesCallback = new MonthListCallback(this);
    @Override
    public final void onStateChanged(int pageIndex, int LoadMode) {

        // An empty adapter shows the empty state before the request goes out.
        if (executeAdapter.getCount() <= 0) {
            stateView.showEmpty();
        }
        HttpParams params = new HttpParams();
        if (searchHistory != null) params.put("targetName", searchHistory.getContent() + "");
        if (selectedMonth != null) params.put("executionTime", selectedMonth.getMonths() + "");
        // The page index is sent as given, with a fixed size of 20 rows per page.
        params.put("pageNo", String.valueOf(pageIndex));
        params.put("pageSize", "20");
        showLoading(getString(R.string.loading));
        requestData(ApiClient.ApiClientHolder.getInstance().buildUrl("/app/officemanager/execution/execution-list"), params,
                ResultRoot.class, loadListCallback, this, LoadMode);

    }

    ResultListener loadListCallback = new ExecuteStatusRequestCallback(this);
}
