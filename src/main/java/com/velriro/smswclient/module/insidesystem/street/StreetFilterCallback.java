/*
 * Handles the filter-option response for StreetActivity. On result code 1 it parses the JSON into
 * FilterRoot and copies the last month, area and company type into the activity's category and
 * labels. It then starts the first sales page and hands the option lists to the filter fragments.
 * Every other outcome shows an empty state with a reason instead.
 */
package com.velriro.smswclient.module.insidesystem.street;

import android.text.TextUtils;

import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.FilterRoot;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.utils.DateUtils;
import com.velriro.smswclient.utils.JsonUtils;
import com.velriro.smswclient.utils.callback.ResultListener;
import com.velriro.smswclient.widget.SoundToast;

/**
 * 获取过滤数据回调
 */
final class StreetFilterCallback implements ResultListener {

    final StreetActivity activity;

    StreetFilterCallback(StreetActivity streetActivity) {
        activity = streetActivity;
    }

    @Override
    public final void onSuccess(Object obj, int mode) {
        ResultRoot rt = (ResultRoot) obj;
        if (rt != null) {
            if (rt.getResultCode() == 1) {
                String json = rt.getResultObj();
                // An empty or null result body is treated as no data, not as a parse error.
                if (!TextUtils.isEmpty(json)) {
                    try {
                        FilterRoot data = JsonUtils.parseObject(json, FilterRoot.class);
                        if (data != null) {
                            //合理性检查
                            if (!TextUtils.isEmpty(data.getLastNianYue())) {
                                try {
                                    // Expects a year-month string joined by a dash. If splitting
                                    // or indexing fails, the exception is swallowed and timeText
                                    // keeps its earlier text, while the rest of the filter setup
                                    // still runs.
                                    String[] times = DateUtils.getInstance().split(data.getLastNianYue(), "-");
                                    activity.category.setTimeYearId(times[0]);
                                    activity.category.setTimeMonthId(times[1]);
                                    activity.timeText.setText(times[0] + "." + times[1]);
                                } catch (Exception e) {
                                }
                            }
                            activity.dutyUnitText.setText(data.getArea().getName() + "");
                            activity.typeText.setText(data.getType().getName() + "");
                            // Category must be filled before loadData below, because loadData
                            // reads the street code, business id and month from it.
                            activity.category.setStreetCode(data.getArea().getCode());
                            activity.category.setStreetName("全部街道");
                            activity.category.setBusinessId(data.getType().getId());
                            activity.category.setBusinessName(data.getType().getName());
                            // Page 0 in mode 1, so the sales callback replaces any rows already in
                            // the table.
                            activity.loadData(0, 1);
                            activity.setFragmentData(data.getLastNianYue()
                                    , data.getYears(), data.getCityAreaVOs(), data.getCompanyTypeVOs(), null);
                        }
                    } catch (Exception e) {
                        // Reached by malformed JSON and also by any runtime exception above, such
                        // as a missing area or type object.
                        activity.stateLayout.showEmpty(activity.getString(R.string.request_json_fail));
                    }
                } else {
                    //假值
                    activity.stateLayout.showEmpty(activity.getString(R.string.empty_null));
                }
            } else {
                //error
                activity.stateLayout.showEmpty(activity.getString(R.string.empty_null));
                // Non-success codes show the server's own message as a toast alongside the empty
                // state.
                SoundToast.makeAndShow(activity.appContext, rt.getResultMsg());
            }
        } else {
            activity.stateLayout.showEmpty(activity.getString(R.string.request_net_fail));
        }
    }

    @Override
    public void onError(Object obj, int mode) {

    }

    @Override
    public void onFailure(Object obj, int mode) {

    }
}
