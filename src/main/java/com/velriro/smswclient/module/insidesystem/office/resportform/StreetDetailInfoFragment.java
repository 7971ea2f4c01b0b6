/*
 * Shows one street report's detail: its title, a list of per-area tasks and the joined names of
 * its receivers. The report id comes from the "id" fragment argument. When that id is non-empty,
 * initListeners posts it as reportId to /app/streetreport/querydetail and shows a loading
 * indicator. DetailInfoCallback then fills tvReportName, taskAdapter and tvReceivers from the
 * reply.
 */
package com.velriro.smswclient.module.insidesystem.office.resportform;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseFragment2;
import com.velriro.smswclient.base.adapter.AbsCommonAdapter;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.bean.StreetReportTaskBean;
import com.velriro.smswclient.utils.callback.ApiClient;
import com.velriro.smswclient.utils.callback.SimpleResultListener;
import com.lzy.okhttputils.model.HttpParams;

/**
 * 街道报表详情页
 */
public final class StreetDetailInfoFragment extends BaseFragment2 {

    /**
     * These fields are package-private so that DetailInfoCallback can write the reply into them.
     */
    TextView tvReportName;
    TextView tvReceivers;
    AbsCommonAdapter<StreetReportTaskBean> taskAdapter;
    String reportId;
    private ListView listView;
    private SimpleResultListener detailCallback = new DetailInfoCallback(this);

    @Override
    public int getLayoutId() {
        return R.layout.fragment_streetdetail_info;
    }

    @Override
    public void initViews() {
        tvReportName = (TextView) rootView.findViewById(R.id.tv_street_report_name);
        listView = (ListView) rootView.findViewById(R.id.mListView);
        tvReceivers = (TextView) rootView.findViewById(R.id.tv_receivers);
        // taskAdapter is created here with no rows; DetailInfoCallback appends the task rows to it
        // when the detail arrives.
        taskAdapter = new TaskDetailAdapter(this, context);
        listView.setAdapter(taskAdapter);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
        // The fragment expects arguments holding an "id" string. A missing or empty id skips the
        // request and leaves the views empty.
        Bundle extra = getArguments();
        reportId = extra.getString("id");
        if (!TextUtils.isEmpty(reportId)) {
            queryReportDetail(reportId);
        }
    }

    private void queryReportDetail(String reportId) {
        HttpParams params = new HttpParams();
        params.put("reportId", reportId);
        showLoading(getString(R.string.loading));
        ApiClient client = ApiClient.ApiClientHolder.getInstance();
        requestData(client.buildUrl("/app/streetreport/querydetail"), params,
                ResultRoot.class, detailCallback, this);
    }
}
