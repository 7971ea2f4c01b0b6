/*
 * Collects follow-up text for an item and posts it to the server. When a follow-up bean arrives in
 * the Intent, the request also sends that record's own ids. initData binds the views and caps
 * input at 120 characters. initCallbacks then reads the Intent extras into followUp, unsureItemId
 * and the text box. submitFollowUp reads those shared fields, builds the request and hands the
 * response to callback.
 */
package com.velriro.smswclient.module.insidesystem.inviteinvestment;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseActivity;
import com.velriro.smswclient.bean.FollowUpBean;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.ui.TitleOnlyBar;
import com.velriro.smswclient.utils.LoadingHelper;
import com.velriro.smswclient.utils.UiUtils;
import com.velriro.smswclient.utils.callback.ApiClient;
import com.velriro.smswclient.utils.callback.ResultListener;
import com.velriro.smswclient.widget.SoundToast;
import com.lzy.okhttputils.model.HttpParams;

public class AddFollowUpActivity extends BaseActivity {
    EditText contentEdit;
    private Button okButton;
    FollowUpBean followUp = null;
    /**
     * Filled from the "id" extra and empty when that extra is absent. It is only sent when
     * followUp is null.
     */
    String unsureItemId = "";
    LoadingHelper loader;

    /**
     * Response handler built around this activity; submitFollowUp passes it to requestData for the
     * add request.
     */
    ResultListener callback = new AddFollowUpCallback(this);

    // Posts the entered text; an existing follow-up is updated when one was passed in
    static void submitFollowUp(AddFollowUpActivity activity) {
        String content = activity.contentEdit.getText().toString().trim();
        // The text is trimmed first, so input of only spaces counts as empty and no request is
        // sent.
        if (TextUtils.isEmpty(content)) {
            SoundToast.makeAndShow(activity.appContext, "您还未输入跟进信息");
        } else {
            HttpParams params = new HttpParams();
            // With an existing follow-up, its own item id and record id are sent and unsureItemId
            // is ignored. Without one, only the item id from the Intent goes out.
            if (activity.followUp != null) {
                params.put("unsureItemId", "" + activity.followUp.getUnsureItemId());
                params.put("id", "" + activity.followUp.getId());
            } else {
                params.put("unsureItemId", "" + activity.unsureItemId);
            }
            params.put("followUpDisp", content);
            params.put("status", "1");
            activity.requestData(ApiClient.ApiClientHolder.getInstance().buildUrl("/app/investmanager/unsureitem/item-followup-add"),
                    params, ResultRoot.class, activity.callback, activity);
            activity.loader.showLoading();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_add_follow_up;
    }

    @Override
    public final void initView() {
        new TitleOnlyBar(this, "添加跟进");
    }

    @Override
    public final void initData() {
        contentEdit = (EditText) findViewById(R.id.et_content);
        okButton = (Button) findViewById(R.id.btn_ok);
        // The filter array from UiUtils limits the text box to 120 characters.
        contentEdit.setFilters(UiUtils.InstanceHolder.getInstance().createLengthInputFilter(120));

        loader = new LoadingHelper(getWindow().findViewById(android.R.id.content), appContext);
        loader.setOnRetryClickListener(new AddFollowUpEmptyClickListener(this));
        loader.showContent();
    }

    @Override
    public final void initListener() {
        okButton.setOnClickListener(new FollowUpClickListener(this));
    }

    @Override
    public final void initCallbacks() {
        Intent intent = getIntent();
        // Relies on contentEdit already being assigned in initData, since the bean's text is
        // copied into it below.
        if (intent.hasExtra("id")) {
            unsureItemId = intent.getStringExtra("id");
        }
        if (intent.hasExtra("bean")) {
            followUp = (FollowUpBean) intent.getSerializableExtra("bean");
            if (followUp != null) {
                contentEdit.setText(followUp.getFollowUpDisp() + "");
            }
        }
    }
}
