/*
 * Supplies the drop-down of previously used login accounts for an auto-complete field.
 * mOriginalValues holds the full history, and AccountFilter builds mObjects, the shown subset,
 * from case-insensitive prefix matches capped at maxMatch. Tapping a row's clear icon removes that
 * account from both lists and deletes its database row. Until a filter pass has published results,
 * mObjects is null and the adapter reports zero rows.
 */
package com.velriro.smswclient.module.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.AccountBean;
import com.velriro.smswclient.bean.AccountBean_Table;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史账户记录的适配器
 */
public class LoginAccountAdapter extends BaseAdapter implements View.OnClickListener, Filterable {
    private Context           context;
    /**
     * This list is replaced by each published filter result and shrunk by clear-icon removals.
     */
    private List<AccountBean> mObjects;
    private List<AccountBean> mOriginalValues;
    private final Object mLock = new Object();
    /**
     * This caps the matches for a non-empty prefix; a value of zero or less means there is no cap.
     */
    private int maxMatch = 10;
    private AccountFilter mFilter;

    public LoginAccountAdapter(Context context, List<AccountBean> mOriginalValues, int maxMatch) {
        this.context = context;
        this.mOriginalValues = mOriginalValues;
        this.maxMatch = maxMatch;
    }

    @Override
    public Filter getFilter() {
        if (this.mFilter == null) {
            this.mFilter = new AccountFilter();
        }
        return this.mFilter;
    }

    @Override
    public int getCount() {
        return mObjects == null ? 0 : mObjects.size();
    }

    @Override
    public Object getItem(int position) {
        return mObjects == null ? null : mObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled: a view is inflated only when convertView is null, and later calls
        // reuse the ViewHolder stored in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.listitem_login_account_adapter, null);
            holder.hintText = (TextView) convertView.findViewById(R.id.tv_hint);
            holder.clearButton = (ImageView) convertView.findViewById(R.id.iv_clear);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AccountBean account = mObjects.get(position);
        holder.hintText.setText(account.getAccountName());
        // The row position is stored on the clear icon so that onClick knows which entry to drop.
        holder.clearButton.setTag(position);
        holder.clearButton.setOnClickListener(this);

        return convertView;
    }

    @Override
    public void onClick(View view) {
        // The entry is taken from the shown list by position. Its database row is then deleted by
        // id, and the same object is removed from the full list before the view refreshes.
        int    position = (Integer) view.getTag();
        AccountBean account  = mObjects.remove(position);
        delAccountHistory(account);
        mOriginalValues.remove(account);
        notifyDataSetChanged();
    }

    public List<AccountBean> getAllItems() {
        return mOriginalValues;
    }

    /**
     * Only the full list grows, so the drop-down shows the new entries after the next filter pass.
     */
    public void addDate(List<AccountBean> list) {
        if (list != null && !list.isEmpty()) {
            mOriginalValues.addAll(list);
        }
    }

    private void delAccountHistory(AccountBean accountBean) {
        SQLite.delete().from(AccountBean.class).where(AccountBean_Table.id.is(accountBean.getId())).query();
    }

    private final class AccountFilter extends Filter {
        private AccountFilter() {
        }

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();
            // Filter runs this on a worker thread. The lock guards the copy that seeds the full
            // list from the shown one when no full list exists.
            if (LoginAccountAdapter.this.mOriginalValues == null) {
                synchronized (LoginAccountAdapter.this.mLock) {
                    LoginAccountAdapter.this.mOriginalValues = new ArrayList<>(LoginAccountAdapter.this.mObjects);
                }
            }

            // A null or empty prefix returns a copy of every account, with no maxMatch cap
            // applied.
            if (prefix == null || prefix.length() == 0) {
                synchronized (LoginAccountAdapter.this.mLock) {
                    new StringBuilder("mOriginalValues.size=").append(LoginAccountAdapter.this.mOriginalValues.size());
                    ArrayList<AccountBean> list = new ArrayList<>(LoginAccountAdapter.this.mOriginalValues);
                    results.values = list;
                    results.count = list.size();
                }
            } else {
                String         prefixString = prefix.toString().toLowerCase();
                List<AccountBean> values       = LoginAccountAdapter.this.mOriginalValues;
                int            count        = values.size();
                List<AccountBean> newValues    = new ArrayList<>(count);

                for (int i = 0; i < count; ++i) {
                    AccountBean value = values.get(i);
                    if (value.getAccountName().toLowerCase().startsWith(prefixString)) {
                        newValues.add(value);
                    }
                    // The loop stops once the match count reaches maxMatch; for example, with
                    // maxMatch 6 it ends right after the sixth match is added.
                    if (LoginAccountAdapter.this.maxMatch > 0 && newValues.size() > LoginAccountAdapter.this.maxMatch - 1) {
                        break;
                    }
                }

                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }

        protected void publishResults(CharSequence constraint, FilterResults results) {
            LoginAccountAdapter.this.mObjects = (List<AccountBean>) results.values;
            // With no matches the adapter is invalidated rather than just marked changed.
            if (results.count > 0) {
                LoginAccountAdapter.this.notifyDataSetChanged();
            } else {
                LoginAccountAdapter.this.notifyDataSetInvalidated();
            }
        }

        /**
         * The auto-complete field writes this account name into its text box when a suggestion is
         * picked.
         */
        public CharSequence convertResultToString(Object resultValue) {
            return ((AccountBean) resultValue).getAccountName();
        }
    }

    final class ViewHolder {
        TextView  hintText;
        ImageView clearButton;
    }
}
