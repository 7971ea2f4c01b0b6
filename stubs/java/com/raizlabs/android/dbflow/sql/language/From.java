// Stand-in for the DBFlow database library (com.raizlabs.android.dbflow), written from its callers in this app.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.List;

/**
 * "SELECT ... FROM table" or "DELETE FROM table", run as it is or narrowed with where.
 */
public class From<T> {
    final String statement;
    final boolean select;
    final Class<T> table;

    From(String statement, boolean select, Class<T> table) {
        this.statement = statement;
        this.select = select;
        this.table = table;
    }

    public Where<T> where(SQLCondition... conditions) {
        return new Where<>(this, conditions);
    }

    String getQuery() {
        return statement + " FROM " + FlowManager.getModelAdapter(table).getTableName();
    }

    public List<T> queryList() {
        return where().queryList();
    }

    public void execute() {
        where().execute();
    }
}
