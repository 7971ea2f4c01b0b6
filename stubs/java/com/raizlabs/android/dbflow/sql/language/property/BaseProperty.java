// Stand-in for the DBFlow database library (com.raizlabs.android.dbflow), written from its callers in this app.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Condition;

/**
 * A column of a table. Its comparisons give conditions whose value is bound as a parameter.
 */
public abstract class BaseProperty implements IProperty {
    private final Class<?> table;
    private final String name;

    protected BaseProperty(Class<?> table, String name) {
        this.table = table;
        this.name = name;
    }

    public Class<?> getTable() {
        return table;
    }

    /**
     * @return the plain column name, the key used in cursors, content values and containers.
     */
    public String getCursorKey() {
        return name;
    }

    @Override
    public String getQuery() {
        return QueryBuilder.quoteIfNeeded(name);
    }

    protected Condition condition(String operation, Object value) {
        return new Condition(getQuery(), operation, value);
    }
}
