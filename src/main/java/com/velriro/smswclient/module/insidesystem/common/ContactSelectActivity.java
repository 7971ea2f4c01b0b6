/*
 * Lets the user pick contacts from a server-provided list and sends their ids and names back to
 * the caller. initCallbacks requests the list with groupId 0 and routes replies to a
 * ContactGroupCallback built on this activity; showContacts then either installs a
 * ContactSelectFilterAdapter with a header holding group tags and a select-all box, or falls back
 * to the layout's own head. Selection state is shared with the adapter: each ContactBean carries
 * its select flag, and the adapter's unselected list decides when the select-all box is ticked.
 * getSelectedTags joins selected tag names in the comma form that showToast hands to the adapter's
 * filter.
 */
package com.velriro.smswclient.module.insidesystem.common;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseActivity;
import com.velriro.smswclient.bean.ContactBean;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.bean.TagBean;
import com.velriro.smswclient.thirdlibrary.flexboxlayout.FlexboxLayout;
import com.velriro.smswclient.ui.ColoredTitleBar;
import com.velriro.smswclient.utils.DateUtils;
import com.velriro.smswclient.utils.callback.ApiClient;
import com.velriro.smswclient.utils.callback.SimpleResultListener;
import com.velriro.smswclient.utils.display.DensityUtils;
import com.velriro.smswclient.widget.SmoothCheckBox;
import com.velriro.smswclient.widget.SoundToast;
import com.lzy.okhttputils.model.HttpParams;

import java.util.Collections;
import java.util.List;

public class ContactSelectActivity extends BaseActivity implements View.OnClickListener, ContactSelectFilterAdapter.SelectAllListener {

    ListView listView;
    View headView;
    RelativeLayout headLayout;
    ContactSelectFilterAdapter adapter;
    FlexboxLayout flexboxLayout;
    SmoothCheckBox checkBox;
    /**
     * Reused by getSelectedTags on every call instead of allocating a new builder.
     */
    StringBuilder selectedTags = new StringBuilder();


    @Override
    public final int getLayoutId() {
        return R.layout.activity_contact_select;
    }

    @Override
    public final void initView() {
        ColoredTitleBar coloredTitleBar = new ColoredTitleBar(this, "选择", "确定");
        coloredTitleBar.getRightText().setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The list view is looked up here, so initListener relies on initData having run first.
        headLayout = findViewById(R.id.mHead);
        listView = findViewById(R.id.mListView);
    }

    @Override
    public final void initListener() {
        // Each tap on a contact row toggles that contact, clears the select-all box when the
        // contact becomes unselected, and updates the adapter's unselected list, which ticks the
        // box again once that list empties.
        listView.setOnItemClickListener((parent, v, position, id) -> {
            Object item = parent.getItemAtPosition(position);
            // Because of the header view, getItemAtPosition returns the header's null data for
            // position 0, which this check skips.
            if (item instanceof ContactBean) {
                ContactBean data = (ContactBean) item;
                //更改选中状态
                data.setSelect(!data.isSelect());
                if (!data.isSelect()) {
                    checkBox.setChecked(false);
                }

                adapter.setUnAllCheck(data);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public final void initCallbacks() {
        // groupId 0 is sent as the group parameter of the intersection list request.
        String url = ApiClient.ApiClientHolder.getInstance().buildUrl("/app/usermanager/group/difference-group-user-list-intersection");
        HttpParams params = new HttpParams("groupId", "0");
        requestDataDefault(url, params, ResultRoot.class, callback, this);
    }

    SimpleResultListener callback = new ContactGroupCallback(this);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.smthCbox:
                //全选
                setAllChecked(!checkBox.isChecked());
                adapter.getmUnSelectPeople().clear();
                // Collections.copy needs a destination at least as long as the source, so the list
                // is first padded with null slots sized to the filtered list and then overwritten;
                // when everything was just unchecked it ends up mirroring every filtered contact,
                // and when checked it stays empty.
                if (!checkBox.isChecked()) {
                    Collections.addAll(adapter.getmUnSelectPeople(),
                            new ContactBean[adapter.getmFilterObjects().size()]);
                    Collections.copy(adapter.getmUnSelectPeople(),
                            adapter.getmFilterObjects());
                }

                break;

            // Confirm button: collects the selected contacts of the current filtered list, or
            // shows a prompt toast when none is selected or the list is empty; nothing happens
            // while no adapter exists.
            case R.id.tv_right:
                if (adapter != null) {
                    List<ContactBean> dataList = adapter.getmFilterObjects();
                    if (dataList != null && dataList.size() > 0) {
                        StringBuilder ids = new StringBuilder();
                        StringBuilder names = new StringBuilder();
                        // Ids are joined with commas and names with the Chinese enumeration comma,
                        // e.g. selected users 3 and 7 named A and B give "3,7" and "A、B".
                        for (ContactBean bean : dataList) {
                            if (bean.isSelect()) {
                                if (ids.length() > 0) {
                                    ids.append(",");
                                    names.append("、");
                                }
                                ids.append(bean.getUserId());
                                names.append(bean.getRealName());
                            }
                        }

                        if (ids.length() > 0 && names.length() > 0) {
                            returnResult(ids.toString(), names.toString());
                            return;
                        }
                    }
                    SoundToast.makeAndShow(appContext, "请选择人员");
                }
                break;

            default:
                break;
        }
    }

    /**
     * Also updates the box itself, so callers get the box and the filtered contacts in the same
     * state; contacts outside the current filter keep their flags.
     */
    final void setAllChecked(boolean isChecked) {
        checkBox.setChecked(isChecked);
        if (adapter != null) {
            for (ContactBean bean : adapter.getmFilterObjects()) {
                bean.setSelect(isChecked);
            }
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Sends result code 32769 with the selectId and selectName extras and closes; subclasses
     * override this to act on the choice instead of finishing.
     */
    protected void returnResult(String selectId, String selectName) {
        Intent data = new Intent();
        data.putExtra("selectId", selectId);
        data.putExtra("selectName", selectName);
        setResult(32769, data);
        finish();
    }


    /**
     * Builds one single-line, centred tag with a 10dp left and 8dp bottom margin and appends it to
     * the flexbox.
     */
    private TextView addTagView(TagBean tag, boolean canClick) {
        TextView tv = new TextView(this);
        tv.setMaxLines(1);
        tv.setTextColor(ContextCompat.getColor(appContext, R.color.selector_txt_blue_to_white_color));
        tv.setBackgroundResource(R.drawable.shape_round_blue_stroke);

        String txt = tag.getGroupName();
        tv.setText(txt);
        tv.setGravity(Gravity.CENTER);

        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(DensityUtils.dp2px(appContext, 10), 0, 0, DensityUtils.dp2px(appContext, 8));
        tv.setLayoutParams(params);
        // Clickable tags get a TagClickListener bound to this activity; a non-clickable tag is
        // drawn in the filled style with white text instead.
        if (canClick) {
            tv.setOnClickListener(new TagClickListener(this));
        } else {

            tv.setBackgroundResource(R.drawable.shape_round_blue_stroke_pre);
            tv.setTextColor(0xFFFFFFFF);

        }
        flexboxLayout.addView(tv);
        return null;
    }

    /**
     * 添加"不限"标签及可点击的分组标签
     */
    void addTagViews(List<TagBean> tagList) {
        // The "不限" tag is always added first and is never clickable, so group tags start at child
        // index 1.
        TagBean allTag = new TagBean();
        allTag.setGroupName("不限");
        addTagView(allTag, false);
        if (tagList != null && tagList.size() > 0) {
            for (TagBean tag : tagList) {
                addTagView(tag, true);
            }
        }
    }

    /**
     * 以逗号拼接所有选中的标签名
     */
    StringBuilder getSelectedTags() {
        // Walks the tags in flexbox order and joins the text of those in the selected state with
        // commas, e.g. selected "A" and "C" give "A,C", the form the adapter's filter splits on.
        int childCount = flexboxLayout.getChildCount();
        // The shared builder is reset here, so a reference returned earlier will show the new
        // contents.
        selectedTags.setLength(0);
        for (int i = 0; i < childCount; i++) {
            View child = flexboxLayout.getChildAt(i);
            if (child.isSelected()) {
                if (selectedTags.length() > 0) {
                    selectedTags.append(",");
                }
                selectedTags.append(((TextView) child).getText());
            }
        }
        return selectedTags;
    }

    /**
     * A non-empty list hides the placeholder head and builds the adapter plus an inflated header;
     * an empty one shows the placeholder and binds the box and flexbox found in the activity
     * layout, leaving adapter null.
     */
    void showContacts(List<ContactBean> dataList) {
        if (dataList != null && dataList.size() > 0) {
            headLayout.setVisibility(View.GONE);
            adapter = new ContactSelectFilterAdapter(this, dataList);
            listView.setAdapter(adapter);
            headView = LayoutInflater.from(appContext)
                    .inflate(R.layout.activity_contact_select_head, listView, false);
            flexboxLayout = headView.findViewById(R.id.flexbox_layout);
            checkBox = headView.findViewById(R.id.smthCbox);
            checkBox.setOnClickListener(this);
            // Added as a non-selectable header, so it takes list position 0 ahead of the contacts.
            listView.addHeaderView(headView, null, false);
            listView.setTextFilterEnabled(true);
            // A null key runs the filter over the full list; until its result is published the
            // adapter's filtered list is null and no rows appear.
            showToast(null);
        } else {
            headLayout.setVisibility(View.VISIBLE);
            checkBox = findViewById(R.id.smthCbox);
            flexboxLayout = findViewById(R.id.flexbox_layout);
        }
    }

    /**
     * Despite its name, this applies the adapter's filter: an empty key restores every contact and
     * any other key is used as comma-separated tags.
     */
    void showToast(String key) {
        if (listView != null) {
            ListAdapter adapter = listView.getAdapter();
            if (adapter != null && adapter instanceof Filterable) {
                Filter filter = ((Filterable) adapter).getFilter();
                if (DateUtils.getInstance().isEmpty(key))
                    filter.filter(null);
                else
                    filter.filter(key);
            }
        }
    }

    @Override
    public final void setSelectAll(boolean allSelect) {
        if (checkBox != null)
            checkBox.setChecked(allSelect);
    }
}
