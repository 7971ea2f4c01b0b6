/*
 * Applies one page of the street report list reply to StreetReportListFragment. A successful reply
 * carries unHandleCnt, which is stored in selectedPosition and pushed to the parent badge. It also
 * carries a streetreportList array, which is added to the adapter before the page counter
 * advances. An empty page shows the empty view on refresh (mode 1) or ends the load-more (mode 2).
 * Errors, failures, bad result codes and unparsable JSON all end in an empty view with a message.
 * Every path first calls host.showContent.
 */
package com.velriro.smswclient.module.insidesystem.office.resportform;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.bean.StreetReportBean;
import com.velriro.smswclient.utils.JsonUtils;
import com.velriro.smswclient.utils.callback.ResultListener;
import com.velriro.smswclient.widget.SoundToast;

import java.util.List;

final class StreetReportListCallback implements ResultListener {

    final StreetReportListFragment host;

    StreetReportListCallback(StreetReportListFragment host) {
        this.host = host;
    }

    @Override
    public void onSuccess(Object result, int mode) {
        host.showContent();
        ResultRoot root = (ResultRoot) result;
        if (root != null) {
            if (root.getResultCode() == 1) {
                String resultObj = root.getResultObj();
                if (!TextUtils.isEmpty(resultObj)) {
                    try {
                        JSONObject jsonObject = JSON.parseObject(resultObj);
                        host.selectedPosition = jsonObject.getIntValue("unHandleCnt");
                        host.updateParentBadge(host.selectedPosition);
                        List<StreetReportBean> tempList = JsonUtils.parseList(resultObj, "streetreportList", StreetReportBean.class);
                        if (tempList.size() > 0) {
                            host.refreshHelper.showContent();
                            // The second flag is mode != 1, so a refresh passes false and every
                            // other mode passes true.
                            host.adapter.addData(tempList, mode != 1);
                            host.page++;
                            // 20 is taken as the page size. For example, 13 rows mark the footer
                            // as having no more data, while exactly 20 rows let another load-more
                            // run.
                            if (tempList.size() < 20) {
                                host.stateLayout.footer.showNoMoreData();
                            }
                        } else {
                            //没有返回数据
                            if (mode == 1) {
                                // A refresh with no rows shows the empty view, while a load-more
                                // closes the footer and shows a toast. Other modes change nothing
                                // here apart from the showState call.
                                host.refreshHelper.showEmpty(host.resources.getString(R.string.empty_null));
                            } else if (mode == 2) {
                                host.stateLayout.finishLoadMore(true);
                                SoundToast.makeAndShow(host.appContext, host.resources.getString(R.string.request_null));
                            }
                        }
                        // showState receives the adapter's total row count after this page, not
                        // the size of this page.
                        host.showState(host.adapter.getCount());
                    } catch (Exception e) {
                        // Any exception from parsing, including a resultObj that is not a JSON
                        // object, falls back to the JSON-failure empty view.
                        host.refreshHelper.showEmpty(host.resources.getString(R.string.request_json_fail));
                    }
                } else {
                    host.refreshHelper.showEmpty(host.resources.getString(R.string.empty_null));
                }
            } else {
                SoundToast.makeAndShow(host.appContext, root.getResultMsg());
                host.refreshHelper.showEmpty(host.resources.getString(R.string.request_net_fail));
            }
        } else {
            host.refreshHelper.showEmpty(host.resources.getString(R.string.request_net_fail));
        }
    }

    @Override
    public void onError(Object result, int mode) {
        host.showContent();
        host.refreshHelper.showEmpty(host.resources.getString(R.string.request_net_fail));
    }

    @Override
    public void onFailure(Object result, int mode) {
        host.showContent();
        host.refreshHelper.showEmpty(host.resources.getString(R.string.request_json_fail));
    }
}
