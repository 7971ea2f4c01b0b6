// Stand-in for the DBFlow database library (com.raizlabs.android.dbflow), written from its callers in this app.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * "column operation ?" with the value as a parameter; a null value gives "column IS NULL".
 */
public class Condition implements SQLCondition {
    private final String column;
    private final String operation;
    private final Object value;

    public Condition(String column, String operation, Object value) {
        this.column = column;
        this.operation = operation;
        this.value = value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        if (value == null) {
            query.append(column).append(" IS NULL");
        } else {
            query.append(column).append(operation).append('?');
            args.add(value);
        }
    }
}
