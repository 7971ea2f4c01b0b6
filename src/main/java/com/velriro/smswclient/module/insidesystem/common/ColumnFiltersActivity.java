/*
 * Lets the user choose which report columns stay visible, for either a "sale" report (18 columns)
 * or an "ecommerce" report (24 columns), picked by the "type" extra. initCallbacks builds the
 * column beans and reads the caller's excluded columns from the "list" extra. It unticks those
 * columns and hands the beans to the adapter. The select-all box and row clicks then edit those
 * shared beans and selectedItems, and confirmSelection returns selectedItems, which holds the
 * columns that are not shown. initData must run before initListener and initCallbacks, since both
 * use the views and adapter it creates.
 */
package com.velriro.smswclient.module.insidesystem.common;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseActivity;
import com.velriro.smswclient.base.adapter.AbsCommonAdapter;
import com.velriro.smswclient.bean.FilterHistoryBean;
import com.velriro.smswclient.ui.ColoredTitleBar;
import com.velriro.smswclient.widget.SoundToast;
import com.velriro.smswclient.widget.SmoothCheckBox;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ColumnFiltersActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Despite its name, this holds the deselected columns: matching ids are unticked in
     * updateSelectAllState, and the whole column list is copied in when select-all is cleared.
     */
    ArrayList<FilterHistoryBean> selectedItems;

    /**
     * The same bean objects are passed to the adapter, so calling setSelect on them here changes
     * what the rows show after notifyDataSetChanged.
     */
    private List<FilterHistoryBean> filterItems = new ArrayList<>();
    private SmoothCheckBox selectAllBox;
    private ListView listView;
    String type;
    AbsCommonAdapter<FilterHistoryBean> adapter;

    public ColumnFiltersActivity () {
        selectedItems = new ArrayList<>();
    }

    // Every column unselected leaves nothing to show, so at least one must stay selected.
    static void confirmSelection(ColumnFiltersActivity activity) {
        // 18 and 24 are the sizes of the sale and ecommerce lists built in initCallbacks, so a
        // size equal to the list size means every column is excluded. For example, a sale list
        // with 18 deselected items shows the toast ("select at least 1 column") and the screen
        // stays open.
        if (activity.type.equals("sale") && activity.selectedItems.size() == 18) {
            SoundToast.makeAndShow(activity.appContext, "请至少选中1列数据");
        } else if (activity.type.equals("ecommerce") && activity.selectedItems.size() == 24) {
            SoundToast.makeAndShow(activity.appContext, "请至少选中1列数据");
        } else {
            Intent intent = new Intent();
            intent.putExtra("list", activity.selectedItems);
            // The deselected columns go back under the "list" extra.
            activity.setResult(RESULT_OK, intent);
            activity.finish();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_column_filters;
    }

    @Override
    public final void initView() {
        // The title bar shows "选择" (select) and a "确定" (confirm) text in tv_right, which the next
        // line wires to ColumnFiltersClickListener with this activity.
        new ColoredTitleBar(this, "选择", "确定");
        ((TextView) findViewById(R.id.tv_right)).setOnClickListener(new ColumnFiltersClickListener(this));
    }

    @Override
    public final void initData() {
        selectAllBox = (SmoothCheckBox) findViewById(R.id.smthCbox);
        listView = (ListView) findViewById(R.id.mListView);
        // Rows are added later, through addData in initCallbacks.
        adapter = new FilterHistoryAdapter(this, appContext);
        listView.setAdapter(adapter);
    }

    @Override
    public final void initListener() {
        selectAllBox.setOnClickListener(this);
        // FilterItemClickListener gets this activity, so it can reach package-visible fields such
        // as selectedItems and adapter.
        listView.setOnItemClickListener(new FilterItemClickListener(this));
    }

    @Override
    public final void initCallbacks() {
        Intent intent = getIntent();
        // Without a "type" extra nothing is built or shown and type stays null; with any other
        // type value, filterItems keeps its initial empty list.
        if (intent.hasExtra("type")) {
            type = intent.getStringExtra("type");
            if (type.equals("sale")) {
                filterItems = new ArrayList<>();
                // Ids run from 3 to 20 here and from 2 to 25 for ecommerce. updateSelectAllState
                // matches excluded columns by these ids only, not by name or position.
                filterItems.add(new FilterHistoryBean(3, "销售额今年本月", 1));
                filterItems.add(new FilterHistoryBean(4, "销售额今年1-本月", 1));
                filterItems.add(new FilterHistoryBean(5, "销售额去年本月", 1));
                filterItems.add(new FilterHistoryBean(6, "销售额去年1-本月", 1));
                filterItems.add(new FilterHistoryBean(7, "销售额本月同比(%)", 1));
                filterItems.add(new FilterHistoryBean(8, "销售额累计同比(%)", 1));

                filterItems.add(new FilterHistoryBean(9, "零售额今年本月", 1));
                filterItems.add(new FilterHistoryBean(10, "零售额今年1-本月", 1));
                filterItems.add(new FilterHistoryBean(11, "零售额去年本月", 1));
                filterItems.add(new FilterHistoryBean(12, "零售额去年1-本月", 1));
                filterItems.add(new FilterHistoryBean(13, "零售额本月同比(%)", 1));
                filterItems.add(new FilterHistoryBean(14, "零售额累计同比(%)", 1));

                filterItems.add(new FilterHistoryBean(15, "批发额今年本月", 1));
                filterItems.add(new FilterHistoryBean(16, "批发额今年1-本月", 1));
                filterItems.add(new FilterHistoryBean(17, "批发额去年本月", 1));
                filterItems.add(new FilterHistoryBean(18, "批发额去年1-本月", 1));
                filterItems.add(new FilterHistoryBean(19, "批发额本月同比(%)", 1));
                filterItems.add(new FilterHistoryBean(20, "批发额累计同比(%)", 1));

            } else if (type.equals("ecommerce")) {
                filterItems = new ArrayList<>();
                filterItems.add(new FilterHistoryBean(2, "销售总额今年本月", 2));
                filterItems.add(new FilterHistoryBean(3, "销售总额今年1-本月", 2));
                filterItems.add(new FilterHistoryBean(4, "销售总额去年本月", 2));
                filterItems.add(new FilterHistoryBean(5, "销售总额去年1-本月", 2));
                filterItems.add(new FilterHistoryBean(6, "销售总额本月同比(%)" , 2));
                filterItems.add(new FilterHistoryBean(7, "销售总额累计同比(%)", 2));

                filterItems.add(new FilterHistoryBean(8, "零售总额今年本月", 2));
                filterItems.add(new FilterHistoryBean(9, "零售总额今年1-本月", 2));
                filterItems.add(new FilterHistoryBean(10, "零售总额去年本月", 2));
                filterItems.add(new FilterHistoryBean(11, "零售总额去年1-本月", 2));
                filterItems.add(new FilterHistoryBean(12, "零售总额本月同比(%)", 2));
                filterItems.add(new FilterHistoryBean(13, "零售总额累计同比(%)", 2));

                // 互联网
                filterItems.add(new FilterHistoryBean(14, "互联网销售额今年本月", 2));
                filterItems.add(new FilterHistoryBean(15, "互联网销售额今年1-本月", 2));
                filterItems.add(new FilterHistoryBean(16, "互联网销售额去年本月", 2));
                filterItems.add(new FilterHistoryBean(17, "互联网销售额去年1-本月", 2));
                filterItems.add(new FilterHistoryBean(18, "互联网销售额本月同比(%)" , 2));
                filterItems.add(new FilterHistoryBean(19, "互联网销售额累计同比(%)", 2));

                filterItems.add(new FilterHistoryBean(20, "互联网零售额今年本月", 2));
                filterItems.add(new FilterHistoryBean(21, "互联网零售额今年1-本月", 2));
                filterItems.add(new FilterHistoryBean(22, "互联网零售额去年本月", 2));
                filterItems.add(new FilterHistoryBean(23, "互联网零售额去年1-本月", 2));
                filterItems.add(new FilterHistoryBean(24, "互联网零售额本月同比(%)", 2));
                filterItems.add(new FilterHistoryBean(25, "互联网零售额累计同比(%)", 2));
            }
            if (intent.hasExtra("list")) {
                // The caller's earlier exclusions replace the empty list made in the constructor;
                // the cast expects an ArrayList of FilterHistoryBean under "list".
                selectedItems = (ArrayList<FilterHistoryBean>) intent.getSerializableExtra("list");
            }
            // This must run before addData so that excluded beans are already unticked when the
            // rows are first bound.
            updateSelectAllState();
            adapter.addData(filterItems, false);
        }
    }

    /**
     * If there are any exclusions, the select-all box is cleared and each bean whose id appears in
     * selectedItems is unticked, using a nested scan. If there are none, the box is ticked and the
     * beans are left as built. Example: a selectedItems entry with id 5 unticks "销售额去年本月" in the
     * sale list.
     */
    private void updateSelectAllState () {
        if (selectedItems.size() > 0) {
            selectAllBox.setChecked(false, false);
            for (FilterHistoryBean bean : filterItems) {
                for (FilterHistoryBean selectedBean : selectedItems) {
                    if (bean.getId() == selectedBean.getId()) {
                        bean.setSelect(false);
                    }
                }
            }
        } else {
            selectAllBox.setChecked(true, false);
        }
    }

    public final void setSelectAll (boolean isSelect) {
        // Does nothing if called before initData has looked up the box.
        if (selectAllBox != null) selectAllBox.setChecked(isSelect);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.smthCbox:
                // The new state is the opposite of the box's current one; it is applied to the box
                // and to every bean, and then selectedItems is rebuilt to match.
                boolean isSelect = !selectAllBox.isChecked();
                selectAllBox.setChecked(isSelect, false);
                if (adapter != null) {
                    for (FilterHistoryBean bean : filterItems) {
                        bean.setSelect(isSelect);
                    }
                }
                adapter.notifyDataSetChanged();
                selectedItems.clear();
                if (!selectAllBox.isChecked()) {
                    // Collections.copy needs a destination at least as long as the source, so
                    // selectedItems is first padded with filterItems.size() null entries, which
                    // the copy then overwrites. Clearing select-all therefore puts every column in
                    // the excluded list, and ticking it leaves the list empty.
                    FilterHistoryBean[] array = new FilterHistoryBean[filterItems.size()];
                    Collections.addAll(selectedItems, array);
                    Collections.copy(selectedItems, filterItems);
                }
                break;
            default:
                break;
        }
    }


}
