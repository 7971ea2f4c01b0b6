/*
 * Handles one page of street sales rows for StreetActivity. It converts each SaleBean into a
 * SaleRowItem of display strings, pushes the same list to both table adapters, advances the page
 * counter and stops load-more on a short page. The mode from the request decides whether the table
 * is replaced (1) or appended to (2). Error codes, empty bodies and parse failures each lead to
 * their own empty-state message.
 */
package com.velriro.smswclient.module.insidesystem.street;

import android.text.TextUtils;

import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.bean.SaleBean;
import com.velriro.smswclient.module.insidesystem.common.SaleRowItem;
import com.velriro.smswclient.utils.JsonUtils;
import com.velriro.smswclient.utils.callback.ResultListener;
import com.velriro.smswclient.widget.SoundToast;

import java.util.ArrayList;
import java.util.List;

/**
 * data result
 */
final class StreetSaleCallback implements ResultListener {

    final StreetActivity activity;

    StreetSaleCallback(StreetActivity streetActivity) {
        activity = streetActivity;
    }

    @Override
    public final void onSuccess(Object obj, int mode) {
        // Called first on every path, as in onError and onFailure below, so the footer load is
        // finished whatever the outcome.
        activity.pullRefreshView.onFooterLoadFinish();
        ResultRoot rt = (ResultRoot) obj;
        if (rt != null) {
            if (rt.getResultCode() == 1) {
                String json = rt.getResultObj();
                if (!TextUtils.isEmpty(json)) {
                    try {
                        List<SaleBean> saleBeanList = JsonUtils.parseList(json, SaleBean.class);
                        if (saleBeanList.size() > 0) {
                            activity.stateLayout.showContent();
                            List<SaleRowItem> saleRowItems = new ArrayList<>();
                            for (int i = 0; i < saleBeanList.size(); i++) {
                                SaleBean saleBean = saleBeanList.get(i);
                                SaleRowItem saleRowItem = new SaleRowItem();
                                saleRowItem.areaName = saleBean.getAreaName();
                                saleRowItem.companyTypeName = saleBean.getCompanyTypeName();
                                // Numbers become text by string concatenation so the adapters can
                                // set them directly; a value of 12.5 becomes "12.5".
                                saleRowItem.saleAll = saleBean.getSaleAll() + "";
                                saleRowItem.saleAllOneNow = saleBean.getSaleAllOneNow() + "";
                                saleRowItem.saleAllLast = saleBean.getSaleAllLast() + "";
                                saleRowItem.saleAllOneNowLast = saleBean.getSaleAllOneNowLast() + "";
                                saleRowItem.saleAllRate = saleBean.getSaleAllRate() + "";
                                saleRowItem.saleAllOneNowRate = saleBean.getSaleAllOneNowRate() + "";
                                saleRowItems.add(saleRowItem);
                            }
                            // Only mode 2 (load more) appends; every other mode replaces the
                            // existing rows.
                            boolean append = mode == 2 ?
                                    true : false;
                            activity.leftAdapter.addData(saleRowItems, append);
                            activity.rightAdapter.addData(saleRowItems, append);
                            // The page counter only advances after a non-empty page has been
                            // added.
                            ++activity.pageNo;
                            // Fewer than the 20 requested rows marks the last page, so 7 rows
                            // stops further load-more. Exactly 20 leaves it on, and the next page
                            // may then come back empty.
                            if (saleRowItems.size() < 20) {
                                activity.pullRefreshView.setLoadMoreEnable(false);
                            }
                            saleRowItems.clear();
                        } else {
                            // An empty first page clears both adapters and shows the empty state.
                            // An empty load-more keeps the rows already shown and only shows a
                            // toast. Any other mode changes nothing.
                            if (mode == 1) {
                                activity.leftAdapter.clearData();
                                activity.rightAdapter.clearData();
                                activity.stateLayout.showEmpty(activity.getString(R.string.empty_null));
                            } else if (mode == 2) {
                                SoundToast.makeAndShow(activity.appContext,
                                        activity.getString(R.string.request_null));
                            }
                        }
                    } catch (Exception e) {
                        // Catches parse failures and any runtime exception from the list handling,
                        // such as a null list from parseList.
                        activity.stateLayout.showEmpty(activity.getString(R.string.request_json_fail));
                    }
                } else {
                    activity.stateLayout.showEmpty(activity.getString(R.string.empty_null));
                }
            } else {
                //error
                SoundToast.makeAndShow(activity.appContext, rt.getResultMsg());
                activity.stateLayout.showEmpty(activity.getString(R.string.request_net_fail));
            }
        } else {
            activity.stateLayout.showEmpty(activity.getString(R.string.request_net_fail));
        }
    }

    @Override
    public void onError(Object obj, int mode) {
        activity.pullRefreshView.onFooterLoadFinish();
        activity.stateLayout.showEmpty(activity.getString(R.string.request_net_fail));
    }

    @Override
    public void onFailure(Object obj, int mode) {
        activity.pullRefreshView.onFooterLoadFinish();
        activity.stateLayout.showEmpty(activity.getString(R.string.request_json_fail));
    }
}
