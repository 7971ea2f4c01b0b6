/*
 * Renders the report-detail reply for StreetDetailInfoFragment. On result code 1 it reads three
 * parts of resultObj. The streetreport object supplies the title for tvReportName, the taskList
 * array is appended to taskAdapter, and the userName values of the userList array are joined into
 * tvReceivers. Network errors and parse failures each show their own string resource as a toast.
 * Every override first calls the SimpleResultListener version.
 */
package com.velriro.smswclient.module.insidesystem.office.resportform;

import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.bean.StreetReportBean;
import com.velriro.smswclient.bean.StreetReportTaskBean;
import com.velriro.smswclient.bean.UserInfo;
import com.velriro.smswclient.utils.JsonUtils;
import com.velriro.smswclient.utils.callback.SimpleResultListener;
import com.velriro.smswclient.widget.SoundToast;

import java.util.List;

final class DetailInfoCallback extends SimpleResultListener {

    final StreetDetailInfoFragment host;

    DetailInfoCallback(StreetDetailInfoFragment host) {
        this.host = host;
    }

    @Override
    public void onSuccess(Object result, int mode) {
        super.onSuccess(result, mode);
        if (result != null) {
            ResultRoot root = (ResultRoot) result;
            if (root.getResultCode() == 1) {
                // streetreport is fetched as a raw value and then re-parsed from its string form.
                // When it is absent, bean stays null and the title text is left unchanged.
                Object obj = JsonUtils.getValue(root.getResultObj(), "streetreport");
                StreetReportBean bean = null;
                if (obj != null) {
                    bean = JsonUtils.parseObject(obj.toString(), StreetReportBean.class);
                }
                List<StreetReportTaskBean> taskList = JsonUtils.parseList(root.getResultObj(), "taskList", StreetReportTaskBean.class);
                List<UserInfo> userList = JsonUtils.parseList(root.getResultObj(), "userList", UserInfo.class);
                if (bean != null) {
                    host.tvReportName.setText(bean.getTitle() + "");
                }
                if (taskList.size() > 0) {
                    host.taskAdapter.addData(taskList, false);
                }
                if (userList.size() > 0) {
                    // Example: users A, B and C give the text "A、B、C". The separator is added only
                    // before the second and later names.
                    StringBuffer buffer = new StringBuffer();
                    for (UserInfo userInfo : userList) {
                        if (buffer.length() > 0) {
                            buffer.append("、");
                        }
                        buffer.append(userInfo.getUserName());
                    }
                    host.tvReceivers.setText(buffer.toString());
                }
            } else {
                // Appending "" means a null message is shown as the text null rather than being
                // passed on as null.
                SoundToast.makeAndShow(host.context, root.getResultMsg() + "");
            }
        }
    }

    @Override
    public void onError(Object result, int mode) {
        super.onError(result, mode);
        SoundToast.makeAndShow(host.context, host.getString(R.string.request_net_fail));
    }

    @Override
    public void onFailure(Object result, int mode) {
        super.onFailure(result, mode);
        SoundToast.makeAndShow(host.context, host.getString(R.string.request_json_fail));
    }
}
