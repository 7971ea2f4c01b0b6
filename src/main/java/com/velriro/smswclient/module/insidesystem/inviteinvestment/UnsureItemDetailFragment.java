/*
 * Shows one project's details as a non-clickable list of label/value rows. initViews creates the
 * list, the LoadingHelper and the ProjectInfoAdapter2. initListeners reads the "id" argument and
 * posts it as unsureItemId to the unsure-item-detail endpoint, and UnsureItemDetailCallback
 * handles the response. That callback refills dataList through fillDetailData and passes the list
 * to the adapter. statusHelper must therefore exist before initListeners runs, and the adapter
 * before a response arrives. DetailRetryClickListener reruns initListeners to repeat the request.
 */
package com.velriro.smswclient.module.insidesystem.inviteinvestment;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseFragment2;
import com.velriro.smswclient.base.adapter.AbsCommonAdapter;
import com.velriro.smswclient.bean.CommonBean;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.bean.UnSureProject;
import com.velriro.smswclient.utils.LoadingHelper;
import com.velriro.smswclient.utils.callback.ResultListener;
import com.velriro.smswclient.utils.callback.ApiClient;
import com.lzy.okhttputils.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 单个项目详情界面
 */
public final class UnsureItemDetailFragment extends BaseFragment2 {

    private String projectId;
    private ListView listView;
    /**
     * The adapter, statusHelper, dataList and requestCallback have package access, so the callback
     * and listeners in this package can reach them.
     */
    AbsCommonAdapter<CommonBean> adapter;
    LoadingHelper statusHelper;
    /**
     * One list instance is reused for every response; it is cleared and refilled each time.
     */
    List<CommonBean> dataList = new ArrayList<>();
    /**
     * One callback is built at field initialisation and serves every request, including retries.
     */
    ResultListener requestCallback=new UnsureItemDetailCallback(this);

    // 将项目详情拆分为名称/内容的行列表
    static void fillDetailData(UnsureItemDetailFragment fragment, UnSureProject un) {
        // Clearing first keeps a repeated response from adding ten more rows, so after a retry the
        // list still holds ten.
        fragment.dataList.clear();
        // Each of the indexes 0 to 9 selects one fixed label and one getter, which gives ten rows
        // in a fixed order.
        for (int i=0;i<10;i++){
            CommonBean commonBean=new CommonBean();
            switch (i){
                case 0:
                    commonBean.setName("项目名称");
                    // Prefixing with "" turns the value into a String, and a null field becomes
                    // the text "null".
                    commonBean.setContent(""+un.getCompanyName());
                    break;
                case 1:
                    commonBean.setName("类别");
                    commonBean.setContent("" + un.getIndustryName());
                    break;
                case 2:
                    commonBean.setName("投资者");
                    commonBean.setContent("" + un.getInvestor());
                    break;
                case 3:
                    commonBean.setName("是否自贸区");
                    // The free-trade-zone flag is shown as 是 or 否 rather than printed as a
                    // boolean.
                    commonBean.setContent(un.getIsFta() ? "是" : "否");
                    break;
                case 4:
                    commonBean.setName("国别/地区");
                    commonBean.setContent("" + un.getCountry());
                    break;
                case 5:
                    commonBean.setName("项目概况");
                    commonBean.setContent("" + un.getItemDisp());
                    break;
                case 6:
                    commonBean.setName("责任单位");
                    commonBean.setContent(""+un.getAreaName());
                    break;
                case 7:
                    commonBean.setName("责任人");
                    commonBean.setContent(""+un.getDutyPeople());
                    break;
                case 8:
                    commonBean.setName("联系人");
                    commonBean.setContent(""+un.getContactName());
                    break;
                case 9:
                    commonBean.setName("联系电话");
                    commonBean.setContent("" + un.getContactPhone());
                    break;
                default:
                    break;
            }
            fragment.dataList.add(commonBean);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.listview_common;
    }

    @Override
    public final void initViews() {
        listView= (ListView) rootView.findViewById(R.id.mListView);
        listView.setClickable(false);
        int padding=getResources().getDimensionPixelSize(R.dimen.space_10);
        // The cast requires the list's parent in listview_common to be a RelativeLayout; any other
        // parent type throws ClassCastException here.
        RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) listView.getLayoutParams();
        // Adds a top margin equal to the space_10 dimension, converted to pixels.
        params.setMargins(0, padding, 0, 0);
        listView.setLayoutParams(params);

        statusHelper=new LoadingHelper(rootView, context);
        statusHelper.setOnRetryClickListener(new DetailRetryClickListener(this));
        // The content view is shown at first; the loading view appears only once initListeners
        // sends a request.
        statusHelper.showContent();
        adapter=new ProjectInfoAdapter2(this, getActivity());
        listView.setAdapter(adapter);
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void initListeners() {
        Bundle bundle=getArguments();
        // Without an "id" argument no request is sent, and the view stays as initViews left it.
        if (bundle!=null&&bundle.containsKey("id")){
            projectId = bundle.getString("id");
            HttpParams params=new HttpParams();
            params.put("unsureItemId",projectId);
            // Loading is shown before the request, and the callback then replaces it with content
            // or an empty view.
            statusHelper.showLoading();
            // The response is parsed as a ResultRoot and delivered to requestCallback.
            requestData(ApiClient.ApiClientHolder.getInstance().buildUrl("/app/investmanager/unsureitem/unsure-item-detail"),
                    params, ResultRoot.class, requestCallback, this);
        }
    }
}
