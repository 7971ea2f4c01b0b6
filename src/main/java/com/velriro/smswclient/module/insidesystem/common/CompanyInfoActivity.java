/*
 * Shows one company's details, fetched from the server by the org code in the "string" extra.
 * initData reads the extras and views and shows a loading state. initCallbacks sends the detail
 * request, whose result goes to CompanyInfoCallback; showCompanyInfo then fills the views and
 * switches to the content. The "action" extra ("sale" or "ecommerce") picks which data screen
 * openCompanyData starts, and the phone, company-data and retry listeners each receive this
 * activity.
 */
package com.velriro.smswclient.module.insidesystem.common;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseActivity;
import com.velriro.smswclient.bean.CompanyInfo;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.module.insidesystem.ecommerce.EcommerceCompanyDataActivity;
import com.velriro.smswclient.module.insidesystem.sales.SaleCompanyDataActivity;
import com.velriro.smswclient.ui.TitleOnlyBar;
import com.velriro.smswclient.utils.DateUtils;
import com.velriro.smswclient.utils.LoadingHelper;
import com.velriro.smswclient.utils.callback.ApiClient;
import com.velriro.smswclient.utils.callback.ResultListener;
import com.lzy.okhttputils.model.HttpParams;

public class CompanyInfoActivity extends BaseActivity {

    LoadingHelper loadingHelper;
    /**
     * These fields are package-visible so that the static helpers and listener classes in this
     * package can set them through the activity reference.
     */
    TextView companyNameView, orgCodeView, areaView, addressView, contactView, mobileView, countryView, introView;
    private TextView companyDataView;
    private String orgCode;
    String type;
    ResultListener callback;

    public CompanyInfoActivity () {
        // The callback is created in the constructor, before any lifecycle method, so it exists
        // when requestCompanyDetail first uses it.
        callback = new CompanyInfoCallback(this);
    }

    static void showCompanyInfo(CompanyInfoActivity activity, CompanyInfo info) {
        // Replaces the loading view shown in initData with the page content before the fields are
        // filled.
        activity.loadingHelper.showContent();
        activity.companyNameView.setText("" + info.getCompanyName());
        activity.orgCodeView.setText("" + info.getOrgCode());
        activity.areaView.setText("" + info.getAreaName());
        DateUtils.getInstance();
        // Optional text fields go through DateUtils.isEmpty and show an empty string when they
        // have no value.
        activity.addressView.setText(DateUtils.isEmpty(info.getAddress()) ? "" : info.getAddress());
        DateUtils.getInstance();
        activity.contactView.setText(DateUtils.isEmpty(info.getContactor()) ? "" : info.getContactor());
        String tel = info.getTel();
        DateUtils.getInstance();
        // The phone icon shows whether a number is available to call
        if (DateUtils.isEmpty(tel)) {
            // With no number, the view keeps its layout text and gets the ic_phone_nor_44 icon;
            // with a number, it shows the number and gets the ic_phone_pre_44 icon.
            activity.mobileView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_phone_nor_44, 0);
        } else {
            activity.mobileView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_phone_pre_44, 0);
            activity.mobileView.setText(tel);
        }
        DateUtils.getInstance();
        activity.countryView.setText(DateUtils.isEmpty(info.getCountry()) ? "" : info.getCountry());
        DateUtils.getInstance();
        activity.introView.setText(DateUtils.isEmpty(info.getIntro()) ? "" : info.getIntro());
    }

    static void openCompanyData(CompanyInfoActivity activity) {
        Intent intent = null;
        // Calls equals on type, so type must already be set from the "action" extra.
        if (activity.type.equals("sale")) {
            intent = new Intent(activity.appContext, SaleCompanyDataActivity.class);
        } else if (activity.type.equals("ecommerce")) {
            intent = new Intent(activity.appContext, EcommerceCompanyDataActivity.class);
        }
        // Forwards all extras, so the data screen receives the same org code and action that this
        // screen got.
        intent.putExtras(activity.getIntent().getExtras());
        activity.startActivity(intent);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_company_info;
    }

    @Override
    public final void initView() {
        new TitleOnlyBar(this, "企业介绍");
    }

    @Override
    public final void initData() {
        Intent intent = getIntent();
        if (intent.hasExtra("string")) {
            orgCode = intent.getStringExtra("string");
        }
        if (intent.hasExtra("action")) {
            type = intent.getStringExtra("action");
        }
        companyNameView = (TextView) findViewById(R.id.tv_company);
        companyDataView = (TextView) findViewById(R.id.tv_company_data);
        orgCodeView = (TextView) findViewById(R.id.tv_code);
        areaView = (TextView) findViewById(R.id.tv_street);
        addressView = (TextView) findViewById(R.id.tv_address);
        contactView = (TextView) findViewById(R.id.tv_contact);
        mobileView = (TextView) findViewById(R.id.tv_mobile);
        countryView = (TextView) findViewById(R.id.tv_country);
        introView = (TextView) findViewById(R.id.tv_desc);

        // The helper wraps the window's content view, and its retry click goes to
        // CompanyEmptyClickListener.
        loadingHelper = new LoadingHelper(getWindow().findViewById(android.R.id.content), appContext);
        loadingHelper.setOnRetryClickListener(new CompanyEmptyClickListener(this));
        loadingHelper.showLoading();
    }

    @Override
    public final void initListener() {
        mobileView.setOnClickListener(new CompanyPhoneClickListener(this));
        companyDataView.setOnClickListener(new CompanyInfoClickListener(this));
    }

    @Override
    public final void initCallbacks() {
        // No request is sent when there is no org code.
        if (!TextUtils.isEmpty(orgCode)) {
            requestCompanyDetail();
        }
    }

    /**
     * Not private, so other classes in this package can send the request again. The org code goes
     * as the "orgCode" parameter to the company-detail path, on the base URL built by ApiClient;
     * the response is parsed as ResultRoot and delivered to callback.
     */
    final void requestCompanyDetail () {
        HttpParams params = new HttpParams();
        params.put("orgCode", orgCode);
        showLoading("加载数据......");
        String partUrl = "/app/sysmanager/company/sys-company-detail";
        String url = ApiClient.ApiClientHolder.getInstance().buildUrl(partUrl);
        requestDataDefault(url, params, ResultRoot.class, callback, this);
    }


}
