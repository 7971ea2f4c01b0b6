// Stand-in for the DBFlow database library (com.raizlabs.android.dbflow), written from its callers in this app.
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteStatement;

import java.util.List;

/**
 * A compiled statement; parameter indexes start at 1.
 */
public class DatabaseStatement {
    private final SQLiteStatement statement;

    public DatabaseStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    public void bindDouble(int index, double value) {
        statement.bindDouble(index, value);
    }

    public void bindNull(int index) {
        statement.bindNull(index);
    }

    /**
     * Binds args to parameters 1..n by type: whole numbers and booleans (1 or 0) as integers,
     * other numbers as reals, null as NULL and anything else as its text.
     */
    public void bindAll(List<?> args) {
        for (int i = 0; i < args.size(); i++) {
            Object arg = args.get(i);
            int index = i + 1;
            if (arg == null) {
                bindNull(index);
            } else if (arg instanceof Boolean) {
                bindLong(index, (Boolean) arg ? 1 : 0);
            } else if (arg instanceof Double || arg instanceof Float) {
                bindDouble(index, ((Number) arg).doubleValue());
            } else if (arg instanceof Number) {
                bindLong(index, ((Number) arg).longValue());
            } else {
                bindString(index, arg.toString());
            }
        }
    }

    /**
     * @return the new row id, or -1 when nothing was inserted.
     */
    public long executeInsert() {
        return statement.executeInsert();
    }

    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    public long simpleQueryForLong() {
        return statement.simpleQueryForLong();
    }

    public void close() {
        statement.close();
    }
}
