/*
 * Builds and submits a new street report form: the screen shows a report date, a list of street
 * rows whose task counts the user types in, and a chosen set of recipients. The date comes from a
 * picker dialog and the recipients from ContactSelectActivity through onActivityResult, and both
 * land in fields that submitReport reads later. On confirm, submitReport checks the date, each row
 * and the recipients in that order. It then hand-builds two JSON array strings and posts them,
 * with the date in milliseconds, to the create endpoint; the response goes to submitCallback.
 */
package com.velriro.smswclient.module.insidesystem.office.resportform;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseActivity;
import com.velriro.smswclient.base.adapter.BaseRecyclerAdapter;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.bean.StreetReportTaskBean;
import com.velriro.smswclient.module.insidesystem.common.ContactSelectActivity;
import com.velriro.smswclient.thirdlibrary.recycleview.DividerItemDecoration;
import com.velriro.smswclient.ui.TitleOnlyBar;
import com.velriro.smswclient.utils.DateUtils;
import com.velriro.smswclient.utils.display.DensityUtils;
import com.velriro.smswclient.utils.callback.ApiClient;
import com.velriro.smswclient.utils.callback.SimpleResultListener;
import com.velriro.smswclient.widget.SoundToast;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.lzy.okhttputils.model.HttpParams;

/**
 * 添加街道上报表单
 */

public class ResportForm_Add_Acrivity extends BaseActivity implements View.OnClickListener {

    /**
     * Built on the first date tap and reused afterwards, so its range and start time are fixed at
     * that moment.
     */
    private TimePickerDialog timePicker;
    private TextView dateText, sendPeopleText;
    /**
     * Selected report date in epoch milliseconds; sent as text in the reportdate parameter.
     */
    private long reportDate;
    private RecyclerView recyclerView;
    /**
     * Adapter for the street rows; submitReport reads the row views held by the RecyclerView, not
     * this adapter's data.
     */
    BaseRecyclerAdapter<StreetReportTaskBean> streetAdapter;

    /**
     * Receives the response of the request sent in initCallbacks.
     */
    SimpleResultListener loadCallback = new AddTaskCallback(this);
    /**
     * Comma-separated user ids from the contact picker; stays null until a selection comes back,
     * and must be non-empty before submit.
     */
    private String selectedIds;
    private String selectedNames;
    SimpleResultListener submitCallback = new AddFormCallback(this);

    @Override
    public final int getLayoutId() {
        return R.layout.resportform_add_activity;
    }

    @Override
    public final void initView() {
        new TitleOnlyBar(this, "创建表单");
    }

    @Override
    public final void initData() {
        dateText = (TextView) findViewById(R.id.tv_data);
        sendPeopleText = (TextView) findViewById(R.id.tv_sendPeople);
        // Must come after dateText is looked up, because setReportDate writes into it; the form
        // starts at the current time.
        setReportDate(System.currentTimeMillis());

        recyclerView = (RecyclerView) findViewById(R.id.mRecycleView);
        streetAdapter = new StreetTaskListAdapter(ResportForm_Add_Acrivity.this);
        final LinearLayoutManager manager = new LinearLayoutManager(appContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new DividerItemDecoration(appContext));
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(streetAdapter);
    }

    @Override
    public final void initListener() {
        // dateText and sendPeopleText are assigned in initData, so that must run before this.
        dateText.setOnClickListener(this);
        sendPeopleText.setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
    }

    @Override
    public final void initCallbacks() {
        // Asks for the most recent street report with no parameters; loadCallback handles the
        // reply.
        requestDataDefault(ApiClient.ApiClientHolder.getInstance().buildUrl("/app/streetreport/getResentStreetReport"), null,
                ResultRoot.class, loadCallback, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_data: {
                if (timePicker == null) {
                    // The L suffix keeps the range maths in long: ten 365-day years is
                    // 315,360,000,000 ms, far beyond int. The wheels show year, month and day only
                    // and start at the current time, not at reportDate.
                    timePicker = new TimePickerDialog.Builder()
                            .setCallBack(new DateSetListener(ResportForm_Add_Acrivity.this))
                            .setCancelStringId(getResources().getString(R.string.picker_cancel))
                            .setSureStringId(getResources().getString(R.string.picker_sure))
                            .setTitleStringId("选择日期")
                            .setYearText(getResources().getString(R.string.picker_year))
                            .setMonthText(getResources().getString(R.string.picker_month))
                            .setDayText(getResources().getString(R.string.picker_day))
                            .setHourText(getResources().getString(R.string.picker_hour))
                            .setMinuteText(getResources().getString(R.string.picker_minute))
                            .setCyclic(true)
                            .setMinMillseconds(System.currentTimeMillis() - 10L * 365 * 24 * 60 * 60 * 1000)
                            .setMaxMillseconds(System.currentTimeMillis() + 50L * 365 * 24 * 60 * 60 * 1000)
                            .setCurrentMillseconds(System.currentTimeMillis())
                            .setThemeColor(ContextCompat.getColor(appContext, R.color.blue_theme))
                            .setType(Type.YEAR_MONTH_DAY)
                            .setWheelItemTextNormalColor(ContextCompat.getColor(appContext, R.color.gray))
                            .setWheelItemTextSelectorColor(ContextCompat.getColor(appContext, R.color.blue_theme))
                            .setWheelItemTextSize(DensityUtils.dp2px(appContext, 8))
                            .build();
                }
                timePicker.show(getSupportFragmentManager(), "date");
                break;
            }
            case R.id.tv_sendPeople: {
                Intent intent = new Intent(appContext, ContactSelectActivity.class);
                // 32769 serves both as this request code and as the result code onActivityResult
                // expects back.
                startActivityForResult(intent, 32769);
                break;
            }
            case R.id.btn_ok: {
                submitReport();
                break;
            }
        }
    }

    /**
     * 设置上报时间
     *
     * @param millis
     */
    void setReportDate(long millis) {
        // The value is stored first and then formatted with DateUtils.dateFormat; if formatting
        // yields an empty string, the label keeps its previous text.
        this.reportDate = millis;
        final String dateStr = DateUtils.getInstance().formatTime(DateUtils.dateFormat, reportDate);
        if (!DateUtils.getInstance().isEmpty(dateStr)) {
            dateText.setText(dateStr);
        }
    }

    /**
     * 提交信息
     */
    private void submitReport() {
        // Checks run date first, then each row's task count, then recipients; the first failure
        // shows a toast and returns before any request is made.
        if (DateUtils.getInstance().isEmpty(dateText.getText().toString())) {
            SoundToast.makeAndShow(appContext, "请选择日期");
            return;
        }

        // Counts the row views the RecyclerView currently holds; with none, the else branch shows
        // a toast and nothing is sent.
        int count = recyclerView.getChildCount();
        if (count > 0) {
            // streetTasks
            final StringBuilder streets = new StringBuilder("[");
            for (int i = 0; i < count; i++) {
                View childView = recyclerView.getChildAt(i);
                // Rows without an edt_num field are skipped; each field's tag must be the row's
                // StreetReportTaskBean, as the cast below requires.
                EditText edt = (EditText) childView.findViewById(R.id.edt_num);
                TextView view = (TextView) childView.findViewById(R.id.tv_streetName);
                if (edt != null) {
                    String task = edt.getText().toString();
                    if (DateUtils.getInstance().isEmpty(task)) {
                        SoundToast.makeAndShow(appContext, view.getText() + "任务数未填");
                        return;
                    }
                    // A comma goes before each element after index 0, so two rows give
                    // [{"areaCode":"A1","areaName":"North","task":"3"},{...}] with the values
                    // inserted as typed.
                    if (i != 0) {
                        streets.append(",");
                    }
                    String jsonStr = "{\"areaCode\":\"" + ((StreetReportTaskBean) edt.getTag()).getAreaCode() + "\",\"areaName\":\"" + view.getText().toString() + "\",\"task\":\"" + task + "\"}";
                    streets.append(jsonStr);
                }
            }
            streets.append("]");

            if (DateUtils.getInstance().isEmpty(selectedIds)) {
                SoundToast.makeAndShow(appContext, "请选择发送人员");
                return;
            }
            final StringBuilder users = new StringBuilder("[");
            // Ids are split on commas, so "12,15" becomes [{"userId":"12"},{"userId":"15"}].
            String[] ids = selectedIds.split(",");
            int countNumsId = ids.length;
            for (int i = 0; i < countNumsId; i++) {
                if (i != 0) {
                    users.append(",");
                }
                String jsonStr = "{\"userId\":\"" + ids[i] + "\"}";
                users.append(jsonStr);
            }
            users.append("]");
            HttpParams params = new HttpParams();
            params.put("reportdate", reportDate + "");
            params.put("streetTasks", streets.toString());
            params.put("reportUsers", users.toString());
            requestData(ApiClient.ApiClientHolder.getInstance().buildUrl("/app/streetreport/create"), params,
                    ResultRoot.class, submitCallback, this);
        } else {
            SoundToast.makeAndShow(appContext, "暂无街道任务数可填");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must equal 32769; any other result, including a cancelled picker, leaves the
        // selection unchanged.
        if (requestCode == 32769 && resultCode == 32769) {
            if (null != data) {
                // getStringExtra returns null for a missing extra, which clears the selection and
                // blocks the next submit.
                selectedIds = data.getStringExtra("selectId");
                selectedNames = data.getStringExtra("selectName");
                if (DateUtils.getInstance().isEmpty(selectedNames)) {
                    sendPeopleText.setText("未选择");
                } else {
                    // Long name lists are cut to their first 24 characters plus an ellipsis; a
                    // 30-character list shows 24 characters followed by "...".
                    if (selectedNames.length() > 24) {
                        sendPeopleText.setText(selectedNames.substring(0, 24) + "...");
                    } else {
                        sendPeopleText.setText(selectedNames);
                    }
                }
            }
        }
    }
}
