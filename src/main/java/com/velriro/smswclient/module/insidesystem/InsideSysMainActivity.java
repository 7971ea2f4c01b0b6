package com.velriro.smswclient.module.insidesystem;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.velriro.smswclient.AppContext;
import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseActivity;
import com.velriro.smswclient.bean.PermissionsBean;
import com.velriro.smswclient.bean.PermissionsBean_Table;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.module.insidesystem.ecommerce.EcommerceActivity;
import com.velriro.smswclient.module.insidesystem.inviteinvestment.InviteInvestmentActivity;
import com.velriro.smswclient.module.insidesystem.office.OfficeActivity;
import com.velriro.smswclient.module.insidesystem.partybuilding.PartyBuildingActivity;
import com.velriro.smswclient.module.insidesystem.sales.Sales1Activity;
import com.velriro.smswclient.module.insidesystem.street.StreetActivity;
import com.velriro.smswclient.module.insidesystem.streetdatachart.StreetChartActivity;
import com.velriro.smswclient.module.insidesystem.usercenter.UsercenterActivity;
import com.velriro.smswclient.thirdlibrary.getuipush.PushClientBinder;
import com.velriro.smswclient.ui.NotificationTitleBar;
import com.velriro.smswclient.utils.LoginHelper;
import com.velriro.smswclient.utils.callback.ApiClient;
import com.velriro.smswclient.utils.callback.SimpleResultListener;
import com.velriro.smswclient.utils.e.token.TokenManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

public class InsideSysMainActivity extends BaseActivity implements View.OnClickListener {

    private ImageView adImage;

    private TextView tvOffice;   //移动办公
    private TextView tvInvestment;  //招商引资
    private TextView tvSales;    //销售数据
    private TextView tvEcommerce; //电子商务
    private TextView tvStreet;  //街道数据
    private TextView tvStreetDataChart;  //街道数据分析
    private TextView tvPartyBuilding;  //党建活动
    private TextView tvUserCenter;    //个人中心
    NotificationTitleBar noticeBadge;
    SimpleResultListener unreadCallback = new UnreadCountCallback(this);
    int unreadCount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_inside_sys_main;
    }

    @Override
    public void initView() {
        noticeBadge = new NotificationTitleBar(this);
        noticeBadge.getRightText().setOnClickListener(new MessageEntryClickListener(this));
    }

    @Override
    public void initData() {
        adImage = (ImageView) findViewById(R.id.iv_ad);
        tvOffice = (TextView) findViewById(R.id.tv_office);
        tvInvestment = (TextView) findViewById(R.id.tv_investment);
        tvSales = (TextView) findViewById(R.id.tv_sales);
        tvEcommerce = (TextView) findViewById(R.id.tv_ecommerce);
        tvStreet = (TextView) findViewById(R.id.tv_street);
        tvStreetDataChart = (TextView) findViewById(R.id.tv_streetdatachart);
        tvPartyBuilding = (TextView) findViewById(R.id.tv_partybuilding);
        tvUserCenter = (TextView) findViewById(R.id.tv_usercenter);
    }

    @Override
    public void initListener() {
        tvOffice.setOnClickListener(this);
        tvInvestment.setOnClickListener(this);
        tvSales.setOnClickListener(this);
        tvEcommerce.setOnClickListener(this);
        tvStreet.setOnClickListener(this);
        tvStreetDataChart.setOnClickListener(this);
        tvPartyBuilding.setOnClickListener(this);
        tvUserCenter.setOnClickListener(this);
    }

    @Override
    public void initCallbacks() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.height = (int) (((double) AppContext.getScreenWidth()) * 0.5);
        adImage.setLayoutParams(params);
        TokenManager.SingletonHolder.getInstance().refreshIfExpired(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        requestDataDefault(ApiClient.ApiClientHolder.getInstance().buildUrl("/app/usermanager/noticemsg/notice-msg-unread-counts"), null, ResultRoot.class, unreadCallback, this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        String resource = null;
        switch (v.getId()) {
            case R.id.tv_office:
                intent = new Intent(appContext, OfficeActivity.class);
                break;
            case R.id.tv_investment:
                intent = new Intent(appContext, InviteInvestmentActivity.class);
                break;
            case R.id.tv_sales:
                intent = new Intent(appContext, Sales1Activity.class);
                resource = "ROLE_APP_SALEDATE_LIST";
                break;
            case R.id.tv_ecommerce:
                intent = new Intent(appContext, EcommerceActivity.class);
                resource = "ROLE_APP_ONLINESALEDATE_LIST";
                break;
            case R.id.tv_street:
                intent = new Intent(appContext, StreetActivity.class);
                resource = "ROLE_APP_STREETDATE_LIST";
                break;
            case R.id.tv_streetdatachart:
                intent = new Intent(appContext, StreetChartActivity.class);
                resource = "ROLE_APP_STREETDATEANALYSIS_LIST";
                break;
            case R.id.tv_partybuilding:
                intent = new Intent(appContext, PartyBuildingActivity.class);
                break;
            case R.id.tv_usercenter:
                startActivityForResult(new Intent(appContext, UsercenterActivity.class), 36864);
                break;
        }
        if (intent != null) {
            if (resource != null) {
                PermissionsBean b = SQLite.select().from(PermissionsBean.class).where(PermissionsBean_Table.resourceName.eq(resource)).querySingle();
                if (b != null) {
                    startActivity(intent);
                } else {
                    SimpleDialogFragment.createBuilder(this, getSupportFragmentManager()).setMessage(getString(R.string.permission_error, "访问该模块的")).setNegativeButtonText("关闭").show();
                }
            } else {
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 36864 && resultCode == 32769 && data.getBooleanExtra("boolean", false)) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!LoginHelper.InstanceHolder.getInstance().isAutoLoggedIn()) {
            PushClientBinder.cancelNotifications(AppContext.getInstance());
            LoginHelper.InstanceHolder.getInstance().saveLoginFlag("isLogin", false);
        }
    }

}
