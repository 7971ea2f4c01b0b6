/*
 * Shows one street report in two swipeable tabs, detail and reply history, and lets the user
 * delete the report. Both fragments receive the same intent extras, and their order in fragments
 * must match tabTitles. Tabs report unread counts through onStateChanged, which puts the badge on
 * the other tab. setMsgBadge then shows positive counts directly and treats negative ones as
 * decrements. Delete goes through a confirmation dialog with request code 101, and its positive
 * button posts reportId to the delete endpoint.
 */
package com.velriro.smswclient.module.insidesystem.office.resportform;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.avast.android.dialogs.iface.IPositiveButtonDialogListener;
import com.velriro.smswclient.R;
import com.velriro.smswclient.listener.StateChangeListener;
import com.velriro.smswclient.base.BaseActivity;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.module.common.TabPagerAdapter;
import com.velriro.smswclient.ui.ColoredTitleBar;
import com.velriro.smswclient.utils.DateUtils;
import com.velriro.smswclient.utils.callback.ApiClient;
import com.velriro.smswclient.utils.callback.SimpleResultListener;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.widget.MsgView;
import com.lzy.okhttputils.model.HttpParams;

import java.util.ArrayList;

/**
 * 街道上报表单详情
 */

public class StreetReportFormsDetailActivity extends BaseActivity implements IPositiveButtonDialogListener, StateChangeListener, com.flyco.tablayout.listener.OnMyViewPagerChangeListener {


    private SlidingTabLayout tabLayout;
    private TextView checkView;
    ViewPager viewPager;

    /**
     * Stays null if the intent carries no id extra; in that case a confirmed delete sends nothing.
     */
    String reportId = null;
    private TabPagerAdapter pagerAdapter;
    ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Index 0 is the detail fragment and index 1 the reply fragment, matching the order in which
     * they are added.
     */
    private final String[] tabTitles = {"详情", "回复记录"};

    private SimpleResultListener deleteCallback = new PublishResultCallback(this);

    /**
     * 删除确认对话框
     */
    void showDeleteDialog() {
        SimpleDialogFragment.createBuilder(appContext, getSupportFragmentManager())
                .setMessage("是否删除该报表？").setPositiveButtonText("确定")
                .setNegativeButtonText("取消").setRequestCode(101).show();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_street_report_forms_detail;
    }

    @Override
    public final void initView() {
        // The right-hand text is the delete entry; its click goes to RetryClickListener.
        titleBar = new ColoredTitleBar(this, "详情", "删除");
        titleBar.getRightText().setOnClickListener(new RetryClickListener(this));

        Intent intent = getIntent();
        if (intent.hasExtra("id")) {
            reportId = intent.getStringExtra("id");
        }
    }

    @Override
    public final void initData() {
        tabLayout = (SlidingTabLayout) findViewById(R.id.tablayout);
        tabLayout.setPadding(0, 0, 0, 0);
        tabLayout.setTextsize(18);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        checkView = (TextView) findViewById(R.id.ctv_check);
    }

    @Override
    public final void initListener() {
        tabLayout.setOnMyViewPagerChangeListener(this);
        checkView.setOnClickListener(new StatisticsClickListener(this));
    }

    @Override
    public final void initCallbacks() {

        // Relies on viewPager and tabLayout from initData, because the adapter and tab layout are
        // bound right after.
        final StreetDetailInfoFragment detailInfoFragment = new StreetDetailInfoFragment();
        final StreetReplyFragment streetReplyFragment = new StreetReplyFragment();
        detailInfoFragment.setArguments(getIntent().getExtras());
        streetReplyFragment.setArguments(getIntent().getExtras());
        fragments.add(detailInfoFragment);
        fragments.add(streetReplyFragment);

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
        // Called once by hand so that the first page also gets its delayed refresh.
        onPageChanged();
    }

    @Override
    public final void onPageChanged() {
        // The refresh runs 100 ms later on delayHandler instead of immediately.
        delayHandler.postDelayed(new PageRefreshRunnable(this), 100);
    }

    @Override
    public final void onStateChanged(int whichTab, int count) {
        // A count from tab 1 goes on tab 0's badge, and a count from any other tab goes on tab
        // 1's.
        if (whichTab == 1) {
            setMsgBadge(0, count);
        } else {
            setMsgBadge(1, count);
        }
    }

    /**
     * 处理未读或已读标记
     *
     * @param whichTab
     * @param count    <= 0 已读,
     */
    private void setMsgBadge(int whichTab, int count) {
        // A positive count replaces the badge and zero hides it. A negative count is added to the
        // number shown: a badge of 3 with -1 becomes 2, while 1 with -1 reaches 0 and falls
        // through to hide. A badge that is hidden or has empty text is also hidden.
        if (count <= 0) {
            if (0 != count) {
                MsgView msgView = tabLayout.getMsgView(whichTab);
                if (msgView.getVisibility() == View.VISIBLE) {
                    String oldStr = msgView.getText().toString();
                    if (!DateUtils.getInstance().isEmpty(oldStr)) {
                        int oldInt = Integer.parseInt(oldStr);
                        count += oldInt;
                        if (count > 0) {
                            tabLayout.showMsg(whichTab, count);
                            tabLayout.setMsgMargin(whichTab, 42, 10);
                            return;
                        }
                    }
                }
            }
            tabLayout.hideMsg(whichTab);
        } else {
            tabLayout.showMsg(whichTab, count);
            tabLayout.setMsgMargin(whichTab, 42, 10);
        }
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // Only the delete dialog uses 101, so other codes are ignored; the loading indicator
        // appears only when a request is actually sent.
        if (requestCode == 101) {
            HttpParams httpParams = new HttpParams();
            if (!TextUtils.isEmpty(reportId)) {
                httpParams.put("reportId", reportId);
                showLoading(getString(R.string.loading));
                requestData(ApiClient.ApiClientHolder.getInstance().buildUrl("/app/streetreport/delstreetreport"), httpParams,
                        ResultRoot.class, deleteCallback, this);
            }
        }
    }
}
