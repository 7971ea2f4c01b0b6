package com.velriro.smswclient.module.insidesystem.office;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseActivity;
import com.velriro.smswclient.bean.PermissionsBean;
import com.velriro.smswclient.bean.PermissionsBean_Table;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.module.insidesystem.common.ContactActivity;
import com.velriro.smswclient.module.insidesystem.office.resportform.StreetReportFormsActivity;
import com.velriro.smswclient.ui.TitleOnlyBar;
import com.velriro.smswclient.utils.BadgeUtil;
import com.velriro.smswclient.utils.JsonUtils;
import com.velriro.smswclient.utils.callback.ApiClient;
import com.velriro.smswclient.utils.callback.SimpleResultListener;
import com.flyco.tablayout.widget.MsgView;
import com.lzy.okhttputils.model.HttpParams;
import com.raizlabs.android.dbflow.sql.language.SQLite;

/**
 * Office hub. Each entry opens only if the local PermissionsBean table holds its role, and badges
 * show waiting counts per module.
 */
public class OfficeActivity extends BaseActivity implements View.OnClickListener
{

    private TextView notificationText;
    private TextView meetingText;

    private TextView contactText;

    private TextView instructionText;

    private TextView superiorText;

    private TextView reportsText;

    private TextView implementationText;

    private TextView streetReportsText;	//街道简报

	/**
	 * Contacts and execution status have no badge.
	 */
	MsgView notificationBadge, meetingBadge, instructionBadge, superiorBadge, reportsBadge, streetReportsBadge;

	SimpleResultListener firstCountCallback = new OfficeListCallback(this);

    // shows the unread counts for every module the user may open
    void updateBadges(String json) {
        // Each count key must be present as an integer. A null result would fail on unboxing here.
        int noticeCount = (Integer) JsonUtils.getValue(json, "noticeWaitReadCount");
        int fileCount = (Integer) JsonUtils.getValue(json, "fileWaitReadCount");
        int reportCount = (Integer) JsonUtils.getValue(json, "reportWaitReadCount");
        int flowCount = (Integer) JsonUtils.getValue(json, "flowWaitHandleCount");
        int meetingCount = (Integer) JsonUtils.getValue(json, "meetingWaitReadCount");
        int streetReportCount = (Integer) JsonUtils.getValue(json, "streetReportHandleCount");

        // Each badge uses the same role that onClick checks for that module, so no badge appears
        // for a module the user cannot open.
        if (findPermission("ROLE_APP_WORKNOTICE_LIST") != null) {
            BadgeUtil.Holder.getInstance();
            BadgeUtil.show(notificationBadge, noticeCount);
        }
        if (findPermission("ROLE_APP_MEETING_LIST") != null) {
            BadgeUtil.Holder.getInstance();
            BadgeUtil.show(meetingBadge, meetingCount);
        }
        if (findPermission("ROLE_APP_WORKREQ_LIST") != null) {
            BadgeUtil.Holder.getInstance();
            BadgeUtil.show(instructionBadge, flowCount);
        }
        if (findPermission("ROLE_APP_FILEREPORT0_LIST") != null) {
            BadgeUtil.Holder.getInstance();
            BadgeUtil.show(superiorBadge, fileCount);
        }
        if (findPermission("ROLE_APP_FILEREPORT1_LIST") != null) {
            BadgeUtil.Holder.getInstance();
            BadgeUtil.show(reportsBadge, reportCount);
        }
        if (findPermission("ROLE_APP_STREET_REPORT") != null) {
            BadgeUtil.Holder.getInstance();
            BadgeUtil.show(streetReportsBadge, streetReportCount);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_office;
    }

    @Override
	public final void initView() {

        notificationText = (TextView) findViewById(R.id.tv_office_notification);
        meetingText = (TextView) findViewById(R.id.tv_office_meeting);
        contactText = (TextView) findViewById(R.id.tv_office_contact);
        instructionText = (TextView) findViewById(R.id.tv_office_instruction);
        superiorText = (TextView) findViewById(R.id.tv_office_superior);
        reportsText = (TextView) findViewById(R.id.tv_office_reports);
        implementationText = (TextView) findViewById(R.id.tv_office_implementation);
        streetReportsText = (TextView) findViewById(R.id.tv_office_streetreports);

        notificationBadge = ((MsgView) findViewById(R.id.rtv_msg_notification));
        meetingBadge = ((MsgView) findViewById(R.id.rtv_msg_meeting));
        instructionBadge = ((MsgView) findViewById(R.id.rtv_msg_instruction));
        superiorBadge = ((MsgView) findViewById(R.id.rtv_msg_superior));
        reportsBadge = ((MsgView) findViewById(R.id.rtv_msg_reports));
        streetReportsBadge  = ((MsgView) findViewById(R.id.rtv_msg_streetreports));

        // Every badge starts hidden, so a badge without permission stays hidden even when its
        // count is non-zero.
        notificationBadge.setVisibility(View.GONE);
        meetingBadge.setVisibility(View.GONE);
        instructionBadge.setVisibility(View.GONE);
        superiorBadge.setVisibility(View.GONE);
        reportsBadge.setVisibility(View.GONE);
        streetReportsBadge.setVisibility(View.GONE);

	}

	@Override
	public final void initData() {

        new TitleOnlyBar(this, "移动办公");
    }

	@Override
	public void onResume() {
		super.onResume();

        // Counts are re-requested on every resume, so coming back from a module refreshes the
        // badges. moduleType is always "0".
        requestDataDefault(ApiClient.ApiClientHolder.getInstance().buildUrl("/app/officemanager/first/first-count"), new HttpParams("moduleType", "0"), ResultRoot.class, firstCountCallback, this);

	}

	@Override
	public final void initListener() {

        notificationText.setOnClickListener(this);
        meetingText.setOnClickListener(this);
        contactText.setOnClickListener(this);
        instructionText.setOnClickListener(this);
        superiorText.setOnClickListener(this);
        reportsText.setOnClickListener(this);
        implementationText.setOnClickListener(this);
        streetReportsText.setOnClickListener(this);

    }

    @Override
	public final void initCallbacks() {

	}

	@Override
	public void onClick(View v)
	{

		// For an unknown id both stay null and the click does nothing.
		Intent intent = null;
		String roleName = null;
		switch (v.getId())
		{
			case R.id.tv_office_notification:
				intent = new Intent(appContext, Office_NotificationActivity.class);
                roleName = "ROLE_APP_WORKNOTICE_LIST";
				break;
			case R.id.tv_office_meeting:
				intent = new Intent(appContext, Office_MeetingActivity.class);
				roleName = "ROLE_APP_MEETING_LIST";
				break;
			case R.id.tv_office_contact:
				intent = new Intent(appContext, ContactActivity.class);
				roleName = "ROLE_APP_CONTACTS_LIST";
				break;
			case R.id.tv_office_instruction:
				intent = new Intent(appContext, Office_InstructionActivity.class);
				roleName = "ROLE_APP_WORKREQ_LIST";
				break;
			case R.id.tv_office_superior:
				intent = new Intent(appContext, Office_SuperiorActivity.class);
				roleName = "ROLE_APP_FILEREPORT0_LIST";
				break;
			case R.id.tv_office_reports:
				intent = new Intent(appContext, Office_ReportsActivity.class);
				roleName = "ROLE_APP_FILEREPORT1_LIST";
				break;
			case R.id.tv_office_implementation:
				intent = new Intent(appContext, ExecuteStatusActivity.class);
				roleName = "ROLE_APP_EXECUTION_LIST";
				break;
			case R.id.tv_office_streetreports:
				intent = new Intent(appContext, StreetReportFormsActivity.class);
				roleName = "ROLE_APP_STREET_REPORT";
				break;
			default:
				break;
		}

		if (intent != null)
        {

            // The role is looked up in the database on every click, not cached. With no match, an
            // error dialog opens instead of the module.
            PermissionsBean p = findPermission(roleName);

            if (p != null)  startActivity(intent);
            else SimpleDialogFragment.createBuilder(this, getSupportFragmentManager()).setMessage(getString(R.string.permission_error, "访问该模块的")).setNegativeButtonText("关闭").show();

        }
	}

    /**
     * Returns the first row whose resourceName equals roleName, or null when none matches.
     */
    private static PermissionsBean findPermission(String roleName) {

        return SQLite.select().from(PermissionsBean.class).where(PermissionsBean_Table.resourceName.eq(roleName)).querySingle();
    }


}
