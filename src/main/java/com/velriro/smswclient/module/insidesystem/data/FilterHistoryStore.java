/*
 * Replaces the stored filter-history rows of one type with a new list, using DBFlow to delete the
 * old rows and insert each new bean. Callers use the static method, and the private constructor
 * means only this class can create an instance.
 */
package com.velriro.smswclient.module.insidesystem.data;

import com.velriro.smswclient.bean.FilterHistoryBean;
import com.velriro.smswclient.bean.FilterHistoryBean_Table;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

public final class FilterHistoryStore {

    private FilterHistoryStore() {

    }

    public static void replaceHistory (List<FilterHistoryBean> histoyItems, int type) {
        // A null list leaves the table untouched; an empty list deletes every row of that type and
        // inserts nothing.
        if (histoyItems != null) {
            SQLite.delete(FilterHistoryBean.class)
                    .where(FilterHistoryBean_Table.type.eq(type))
                    .query();
            for (FilterHistoryBean bean : histoyItems) {
                bean.insert();
            }
        }
    }

    public static final class SingletonHolder {
        /**
         * The instance is created when the holder class is first initialised, which happens on the
         * first getInstance call.
         */
        private static final FilterHistoryStore instance = new FilterHistoryStore();

        public  static FilterHistoryStore getInstance () {
            return SingletonHolder.instance;
        }
    }
}
