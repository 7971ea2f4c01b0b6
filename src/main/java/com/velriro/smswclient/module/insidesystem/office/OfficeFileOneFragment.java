/*
 * Lists file reports of fileType 1 on top of NotificationListFragment, using its inherited
 * listType, listCallback and requestData. This class builds each page request and names the list
 * endpoint. It also pulls the fileReportList array out of the response and opens a tapped item's
 * detail page in WebviewActivity.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.widget.AdapterView;

import com.velriro.smswclient.bean.NotificationBean;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.module.common.WebviewActivity;
import com.velriro.smswclient.utils.JsonUtils;
import com.velriro.smswclient.utils.callback.ApiClient;
import com.lzy.okhttputils.model.HttpParams;

import java.util.List;

public class OfficeFileOneFragment extends NotificationListFragment
{

    public static Fragment newInstance(int type)
    {
        OfficeFileOneFragment fragment = new OfficeFileOneFragment();
        Bundle bundle = new Bundle();
        // The type is stored in the fragment arguments under the key "type"; nothing in this class
        // reads it back.
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected final List parseList(String resultJson)
    {
        return JsonUtils.parseList(resultJson, "fileReportList", NotificationBean.class);
    }

    @Override
    protected final void openDetail(AdapterView<?> parent, int position)
    {
        // The detail address is a fixed page path with the item's id appended as the id query
        // value, and the screen gets a fixed title string.
        NotificationBean bean = (NotificationBean)parent.getItemAtPosition(position);
        Intent intent = new Intent(appContext, WebviewActivity.class);
        intent.putExtra("params-url", (new StringBuilder("http://www.office-portal.example/app/officemanager/filereport/inside-file-report-detail?id=")).append(bean.getId()).toString());
        intent.putExtra("params-title", "\u8BE6\u60C5");
        startActivity(intent);
    }

    @Override
    public final void onStateChanged(int position, int type)
    {
        // The position argument becomes the pageNo value of the request.
        HttpParams params = buildRequestParams(position);
        String url = ApiClient.ApiClientHolder.getInstance().buildUrl("/app/officemanager/filereport/file-report-list");
        requestData(url, params, ResultRoot.class, listCallback, this, type);
    }

    @Override
    @NonNull
    public HttpParams buildRequestParams(int position)
    {
        HttpParams params = new HttpParams();
        params.put("moduleType", "0");
        params.put("fileType", "1");
        boolean flag;
        // isRead is sent as "true" only when listType is 2; every other list type sends "false".
        if(listType == 2)
        {
            flag = true;
        } else
        {
            flag = false;
        }
        params.put("isRead", (new StringBuilder()).append(flag).toString());
        params.put("pageNo", String.valueOf(position));
        // Each page asks for a fixed 20 items.
        params.put("pageSize", "20");
        return params;
    }

}
