/*
 * Offers two buttons that each open WebviewActivity on a fixed feedback page, using the button's
 * own label as the page title. initData finds the buttons, initListener sets this activity as
 * their click listener, and onClick picks the URL from the clicked view id. No request callbacks
 * are needed, so initCallbacks is left empty.
 */
package com.velriro.smswclient.module.suggestion;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseActivity;
import com.velriro.smswclient.module.common.WebviewActivity;
import com.velriro.smswclient.ui.TitleOnlyBar;

public class SuggestionActivity extends BaseActivity implements View.OnClickListener {
    private Button btnLeaveWord, btnSearchReply;
    /**
     * Page opened by the leave-word button.
     */
    private String leaveWordUrl = "http://feedback.example/board/ly.php";
    /**
     * Page opened by the search-reply button.
     */
    private String searchReplyUrl = "http://feedback.example/board/search.php";

    @Override
    public final int getLayoutId() {
        return R.layout.activity_suggestion;
    }

    @Override
    public final void initView() {
        new TitleOnlyBar(this, "建议交流");
    }

    @Override
    public final void initData() {
        btnLeaveWord = (Button) findViewById(R.id.btn_leave_word);
        btnSearchReply = (Button) findViewById(R.id.btn_search_reply);
    }

    @Override
    public final void initListener() {
        btnLeaveWord.setOnClickListener(this);
        btnSearchReply.setOnClickListener(this);
    }

    @Override
    public final void initCallbacks() {

    }

    @Override
    public void onClick(View v) {
        // The intent is created before the switch; only the two buttons registered in initListener
        // reach this method, so one of the cases always adds the extras.
        Intent intent = new Intent(appContext, WebviewActivity.class);
        switch (v.getId()) {
            case R.id.btn_leave_word:
                intent.putExtra("params-url", leaveWordUrl);
                // The button text is passed as a CharSequence, so the title always matches the
                // label shown.
                intent.putExtra("params-title", btnLeaveWord.getText());
                break;
            case R.id.btn_search_reply:
                intent.putExtra("params-url", searchReplyUrl);
                intent.putExtra("params-title", btnSearchReply.getText());
                break;
        }
        startActivity(intent);
    }
}
