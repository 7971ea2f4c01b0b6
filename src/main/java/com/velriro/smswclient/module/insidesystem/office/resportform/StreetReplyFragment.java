/*
 * Lists the per-area replies of one street report and lets the user open a remarks editor from a
 * footer row. onResult reads the report id from the "id" argument before delegating to
 * BaseFragment. onStateChanged posts reportId, together with the state, to
 * /app/streetreport/querystreetreply, and ReportListCallback handles the reply. The remarks text
 * goes out to ResportForm_RemarksActivity through RemarksOpenClickListener, and onActivityResult
 * stores the edited text on return.
 */
package com.velriro.smswclient.module.insidesystem.office.resportform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseFragment;
import com.velriro.smswclient.base.adapter.AbsCommonAdapter;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.bean.StreetReportTaskBean;
import com.velriro.smswclient.utils.LoadingHelper;
import com.velriro.smswclient.utils.callback.ApiClient;
import com.velriro.smswclient.utils.callback.ResultListener;
import com.lzy.okhttputils.model.HttpParams;

public final class StreetReplyFragment extends BaseFragment {

    private ListView listView;
    AbsCommonAdapter<StreetReportTaskBean> replyAdapter;
    LoadingHelper loader;
    /**
     * reportId and remarks are package-private so the click listeners in this package can read
     * them.
     */
    String reportId;
    String remarks;

    private ResultListener replyCallback = new ReportListCallback(this);

    @Override
    public int getLayoutId() {
        return R.layout.fragment_streetdetail_return;
    }

    @Override
    public void initView() {
        listView = (ListView) rootView.findViewById(R.id.mListView);
        loader = new LoadingHelper(rootView, appContext);
        loader.setOnRetryClickListener(new EmptyRetryClickListener(this));
        // The content view is shown at once. The loading view appears later, and only when a
        // request starts while the list is empty.
        loader.showContent();
        replyAdapter = new ReplyListAdapter(this, getActivity());
        listView.setFooterDividersEnabled(false);
        listView.setAdapter(replyAdapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        View view = LayoutInflater.from(appContext).inflate(R.layout.text_remarks, null);
        TextView tvRemarks = (TextView) view.findViewById(R.id.tv_remarks);
        tvRemarks.setOnClickListener(new RemarksOpenClickListener(this));
        listView.addFooterView(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 36864 && resultCode == Activity
                .RESULT_OK) {
            // remarks is replaced only when the editor returns a "string" extra, so a result
            // without that extra keeps the old text.
            if (data.hasExtra("string")) {
                remarks = data.getStringExtra("string");
            }
        }
    }

    @Override
    public void onResult(Object result) {
        Bundle bundle = getArguments();
        reportId = bundle.getString("id");
        super.onResult(result);
    }

    @Override
    public void onStateChanged(int mode, int state) {
        // Loading is shown only for an empty list, so a reload over existing rows keeps those rows
        // visible.
        if (replyAdapter.getCount() <= 0) {
            loader.showLoading();
        }

        HttpParams params = new HttpParams();
        // Appending "" sends the text null if reportId was never set.
        params.put("reportId", reportId + "");
        ApiClient client = ApiClient.ApiClientHolder.getInstance();
        requestData(client.buildUrl("/app/streetreport/querystreetreply"), params, ResultRoot.class,
                replyCallback, this, state);
    }
}
