/*
 * Shows one project's details as a list of label/value rows. initCallbacks reads the project id
 * from the 'id' extra, which ProjectItemClickListener sets, and requests the detail record with
 * it; ProjectInfoCallback receives the reply. buildInfoItems turns an EnSureProject into the fixed
 * sequence of CommonBean rows held in infoItems. onDestroy drops infoItems and empties the
 * adapter.
 */
package com.velriro.smswclient.module.insidesystem.inviteinvestment;

import android.content.Intent;
import android.widget.ListView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseActivity;
import com.velriro.smswclient.base.adapter.AbsCommonAdapter;
import com.velriro.smswclient.bean.CommonBean;
import com.velriro.smswclient.bean.EnSureProject;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.ui.TitleOnlyBar;
import com.velriro.smswclient.utils.LoadingHelper;
import com.velriro.smswclient.utils.callback.ApiClient;
import com.velriro.smswclient.utils.callback.ResultListener;
import com.lzy.okhttputils.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 已设立、招商项目详情界面
 */
public class InvestmentProjectInfoActivity extends BaseActivity {

    private ListView listView;
    AbsCommonAdapter<CommonBean> adapter;
    LoadingHelper loadingHelper;
    /**
     * Rows rebuilt by buildInfoItems; set to null in onDestroy, so it must not be filled after the
     * screen is destroyed.
     */
    List<CommonBean> infoItems = new ArrayList<>();

    private String projectId;

    /**
     * 把项目详情转换成列表显示的条目
     */
    void buildInfoItems(EnSureProject project) {
        // Clearing first means that repeated calls replace the rows instead of appending a second
        // set.
        infoItems.clear();
        // The bound 19 equals the number of cases, 0 to 18, with one row per case in display
        // order. Adding a row means raising the bound and adding a case; otherwise the default
        // branch adds a row with no name or content.
        for (int i = 0; i < 19; i++) {
            CommonBean bean = new CommonBean();
            switch (i) {
                case 0:
                    bean.setName("责任单位");
                    // "" + value shows a null field as the text 'null'. Company name (case 3) is
                    // set without it, and the free-trade flag (case 14) is mapped to 是 or 否.
                    bean.setContent("" + project.getAreaName());
                    break;
                case 1:
                    bean.setName("报送月份");
                    bean.setContent("" + project.getNianYue());
                    break;
                case 2:
                    bean.setName("注册号");
                    bean.setContent("" + project.getRegisterNum());
                    break;
                case 3:
                    bean.setName("公司名称");
                    bean.setContent(project.getCompanyName());
                    break;
                case 4:
                    bean.setName("法人代表");
                    bean.setContent("" + project.getLegalPerson());
                    break;
                case 5:
                    bean.setName("出资方及\n出资比例");
                    bean.setContent("" + project.getPersonMoneyRate());
                    break;
                case 6:
                    bean.setName("主体类型");
                    bean.setContent("" + project.getIndustryName());
                    break;
                case 7:
                    bean.setName("主导产业");
                    bean.setContent("" + project.getMainIndustry());
                    break;
                case 8:
                    bean.setName("重点项目");
                    bean.setContent("" + project.getKeyProject());
                    break;
                case 9:
                    bean.setName("注册资本");
                    bean.setContent("" + project.getRegisterMoney());
                    break;
                case 10:
                    bean.setName("实际到资");
                    bean.setContent("" + project.getCurrentMoney());
                    break;
                case 11:
                    bean.setName("到资比例");
                    bean.setContent("" + project.getCurrentRate());
                    break;
                case 12:
                    bean.setName("列入指标");
                    bean.setContent("" + project.getIncludeTarget());
                    break;
                case 13:
                    bean.setName("增资情况");
                    bean.setContent("" + project.getAddMoneyDesp());
                    break;
                case 14:
                    bean.setName("是否自贸区");
                    bean.setContent(project.getIsFta() ? "是" : "否");
                    break;
                case 15:
                    bean.setName("国别/地区");
                    bean.setContent("" + project.getCountry());
                    break;
                case 16:
                    bean.setName("性质");
                    bean.setContent("" + project.getItemProperty());
                    break;
                case 17:
                    bean.setName("注册日期");
                    bean.setContent("" + project.getRegisterDate());
                    break;
                case 18:
                    bean.setName("项目简介");
                    bean.setContent("" + project.getItemDisp());
                    break;
                default:
                    break;
            }
            infoItems.add(bean);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_investment_project_info;
    }

    @Override
    public final void initView() {
        new TitleOnlyBar(this, "详情");
    }

    @Override
    public final void initData() {
        listView = (ListView) findViewById(R.id.mListView);
        // Rows are for reading only: the list is made non-clickable and initListener adds no
        // listeners.
        listView.setClickable(false);
        loadingHelper = new LoadingHelper( getWindow().findViewById(android.R.id.content), appContext);
        loadingHelper.setOnRetryClickListener(new ProjectInfoEmptyClickListener(this));
        // Content stays shown until initCallbacks starts a request; without an 'id' extra no
        // request is made and this state remains.
        loadingHelper.showContent();
        adapter = new ProjectInfoAdapter(InvestmentProjectInfoActivity.this, appContext);
        listView.setAdapter(adapter);
    }

    @Override
    public final void initListener() {
    }

    ResultListener detailCallback = new ProjectInfoCallback(this);

    @Override
    public final void initCallbacks() {
        Intent starter = getIntent();
        if (starter.hasExtra("id")) {
            projectId = starter.getStringExtra("id");
            HttpParams params = new HttpParams();
            // The id is sent as ensureItemId, exactly as received in the extra.
            params.put("ensureItemId", projectId);
            loadingHelper.showLoading();
            String url = ApiClient.ApiClientHolder.getInstance().buildUrl("/app/investmanager/ensureitem/ensure-item-detail");
            // Uses the loadingHelper created in initData, so initData must have run before this.
            requestData(url, params, ResultRoot.class, detailCallback, InvestmentProjectInfoActivity.this, 1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        infoItems = null;
        adapter.clearData();
    }
}
