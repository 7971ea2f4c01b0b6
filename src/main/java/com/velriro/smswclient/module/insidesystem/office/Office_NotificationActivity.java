/*
 * Hosts a tabbed list of work notices, "未读" and "已读" by default, with one fragment per tab title
 * and a title bar add button that depends on a locally stored permission. Subclasses can change
 * the title, tab titles, fragments and badge display through the protected hooks. Fragments are
 * created with 1-based positions. Counts arrive through onStateChanged, which maps a position onto
 * a tab badge. onPageChanged posts a NotificationCurrentPageRunnable after 100 ms and is also
 * called once after setup.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseActivity;
import com.velriro.smswclient.bean.PermissionsBean;
import com.velriro.smswclient.bean.PermissionsBean_Table;
import com.velriro.smswclient.listener.StateChangeListener;
import com.velriro.smswclient.module.common.TabPagerAdapter;
import com.velriro.smswclient.ui.IconTitleBar;
import com.velriro.smswclient.utils.DateUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.widget.MsgView;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;

/**
 * 工作通知
 */
public class Office_NotificationActivity extends BaseActivity implements StateChangeListener,
        com.flyco.tablayout.listener.OnMyViewPagerChangeListener {
    public SlidingTabLayout tabLayout;
    ViewPager viewPager;
    ArrayList<Fragment> fragments = new ArrayList<>();
    private TabPagerAdapter pagerAdapter;
    /**
     * This is filled by an overridable call during construction, before a subclass's own fields
     * are set, so an override must not depend on them.
     */
    private String[] titles = getTabTitles();

    @Override
    public int getLayoutId() {
        return R.layout.common_tablayout_and_vpager;
    }

    @Override
    public void initView() {
        new IconTitleBar(this, getTitleText(), R.drawable.all_add_icon).getRightText().setOnClickListener(new NotificationClickListener(this));
    }

    @Override
    public void initData() {
        tabLayout = (SlidingTabLayout) findViewById(R.id.tablayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
    }

    @Override
    public void initListener() {
        tabLayout.setOnMyViewPagerChangeListener(this);
    }

    @Override
    public void initCallbacks() {
        for (int i = 0; i < titles.length; i++) {
            // Positions passed to fragments start at 1, so the first tab gets position 1.
            fragments.add(createFragment(i + 1));
        }
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        // ViewPager raises an offscreen limit below 1 up to 1, so the neighbouring page is still
        // kept.
        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
        // Called directly once so that the first page is handled without a page change.
        onPageChanged();
    }

    @Override
    public void onPageChanged() {
        delayHandler.postDelayed(new NotificationCurrentPageRunnable(this), 100L);
    }

    protected Fragment createFragment(int position) {
        return NotificationListFragment.newInstance(position);
    }

    protected void onAddClick() {
        // The add screen opens only when the local permission table has a row whose resource name
        // is ROLE_APP_WORKNOTICE_INPUT; the row's other columns are not checked.
        final PermissionsBean permissionsBean = SQLite.select().from(PermissionsBean.class).where(PermissionsBean_Table.resourceName.eq("ROLE_APP_WORKNOTICE_INPUT")).querySingle();
        if (permissionsBean != null) {
            startActivity(new Intent(appContext, Office_Notification_AddActivity.class));
        } else {
            SimpleDialogFragment.createBuilder(this, getSupportFragmentManager())
                    .setMessage(getString(R.string.permission_error, "添加工作通知"))
                    .setNegativeButtonText("关闭")
                    .show();
        }
    }

    @NonNull
    protected String getTitleText() {
        return "工作通知";
    }

    @NonNull
    protected String[] getTabTitles() {
        return new String[]{"未读", "已读"};
    }

    @Override
    public void onStateChanged(int position, int count) {
        // Position 1 updates tab 0 and any other position updates tab 1; for example, a report
        // from position 2 with count 4 shows 4 on the second tab.
        if (position == 1) {
            updateBadge(0, count);
        } else {
            updateBadge(1, count);
        }
    }

    private void updateBadge(int index, int count) {
        if (count < 0) {
            // a negative count is a change relative to the badge currently shown
            final MsgView msgView = tabLayout.getMsgView(index);
            // For example, a badge showing 5 with count -2 gives 3, and count -5 gives 0, which
            // hides it. If the badge is hidden or empty, the negative count stays and also hides
            // it.
            if (msgView.getVisibility() == View.VISIBLE) {
                final String countStr = msgView.getText().toString();
                DateUtils.getInstance();
                if (!DateUtils.isEmpty(countStr)) {
                    int countPre = Integer.parseInt(countStr);
                    count += countPre;
                }
            }
        }
        // Zero or below hides the badge; a positive value replaces what was shown.
        if (count <= 0) {
            tabLayout.hideMsg(index);
            return;
        }
        showBadge(index, count);
    }

    protected void showBadge(int index, int count) {
        tabLayout.showMsg(index, count);
        tabLayout.setMsgMargin(index, 42, 10);
    }
}
