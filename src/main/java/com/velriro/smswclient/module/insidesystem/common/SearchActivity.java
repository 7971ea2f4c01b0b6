/*
 * Runs a search screen for one search type and lists that type's saved searches, newest first. A
 * search from the text box, the keyboard search key or a tapped record records the text and opens
 * the target screen. A record is found by its text and type, so the same text under two types
 * makes two records. A repeat search only moves the existing record's time forward. The IntentBean
 * extra supplies the hint, the empty-text toast, the type and the target class, and every accepted
 * search closes this screen.
 */
package com.velriro.smswclient.module.insidesystem.common;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseActivity;
import com.velriro.smswclient.base.adapter.AbsCommonAdapter;
import com.velriro.smswclient.base.adapter.ItemViewHolder;
import com.velriro.smswclient.bean.IntentBean;
import com.velriro.smswclient.bean.SearchHistoryBean;
import com.velriro.smswclient.bean.SearchHistoryBean_Table;
import com.velriro.smswclient.utils.DateUtils;
import com.velriro.smswclient.widget.SoundToast;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 搜索: 显示该类型的搜索记录(最近的在前), 搜索时记下内容并打开 IntentBean 指定的界面, 以 "bean" 传入
 * SearchHistoryBean。同一内容只记一条, 再次搜索时更新其时间
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {

    EditText searchEdit;
    ListView historyListView;
    AbsCommonAdapter<SearchHistoryBean> adapter;
    IntentBean intentBean;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public final void initView() {
        Intent intent = getIntent();
        // Without the extra a default IntentBean is used, so the hint and toast fall back to their
        // defaults and no target screen is known.
        intentBean = intent.hasExtra("bean") ? (IntentBean) intent.getSerializableExtra("bean") : new IntentBean();
        searchEdit = (EditText) findViewById(R.id.et_search);
        if (!DateUtils.isEmpty(intentBean.getHint())) {
            searchEdit.setHint(intentBean.getHint());
        }
        historyListView = (ListView) findViewById(R.id.mListView);
    }

    @Override
    public final void initData() {
        adapter = new AbsCommonAdapter<SearchHistoryBean>(this, R.layout.listitem_search_history) {
            @Override
            public void convert(ItemViewHolder holder, SearchHistoryBean item, int position) {
                ((TextView) holder.findView(R.id.tv_content, null)).setText(item.getContent());
            }
        };
        historyListView.setAdapter(adapter);
    }

    @Override
    public final void initListener() {
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(searchEdit.getText().toString());
                    return true;
                }
                return false;
            }
        });
        // A tapped record is searched again.
        historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                search(adapter.getItem(position).getContent());
            }
        });
    }

    @Override
    public final void initCallbacks() {
        // Only this type's records are loaded; the database order is not relied on, because the
        // sort below sets it.
        List<SearchHistoryBean> histories = SQLite.select().from(SearchHistoryBean.class)
                .where(SearchHistoryBean_Table.type.eq(intentBean.getType())).queryList();
        Collections.sort(histories, new Comparator<SearchHistoryBean>() {
            @Override
            public int compare(SearchHistoryBean l, SearchHistoryBean r) {
                // The arguments are reversed so a larger time comes first: records at 200 and 100
                // list as 200, 100.
                return Long.compare(r.getTime(), l.getTime());
            }
        });
        adapter.addData(histories, false);
        // The history heading is hidden when this type has no records.
        findViewById(R.id.tv_history).setVisibility(histories.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            finish();
        } else if (v.getId() == R.id.tv_search) {
            search(searchEdit.getText().toString());
        }
    }

    /**
     * Blank text is refused with the caller's toast. Otherwise the text is recorded, once per
     * type, and handed to the caller's screen.
     */
    final void search(String text) {
        // Trimmed before both the blank check and the lookup, so " abc " and "abc" find the same
        // record.
        String content = text.trim();
        if (content.length() == 0) {
            SoundToast.makeAndShow(appContext, DateUtils.isEmpty(intentBean.getToast()) ? "请输入搜索内容" : intentBean.getToast());
            return;
        }
        SearchHistoryBean history = SQLite.select().from(SearchHistoryBean.class)
                .where(SearchHistoryBean_Table.content.eq(content), SearchHistoryBean_Table.type.eq(intentBean.getType()))
                .querySingle();
        // A new record gets only content and type here; the time below is set for new and found
        // records alike.
        if (history == null) {
            history = new SearchHistoryBean();
            history.setContent(content);
            history.setType(intentBean.getType());
        }
        history.setTime(System.currentTimeMillis());
        // Saved before the target screen starts, so the record passed as "bean" already carries
        // its updated time.
        history.save();
        // With no target class the search is only recorded, and the screen still closes.
        if (intentBean.getCls() != null) {
            Intent intent = new Intent(appContext, intentBean.getCls());
            intent.putExtra("bean", history);
            startActivity(intent);
        }
        finish();
    }
}
