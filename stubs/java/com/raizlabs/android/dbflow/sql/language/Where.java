// Stand-in for the DBFlow database library (com.raizlabs.android.dbflow), written from its callers in this app.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * A query with its conditions ANDed; their values are bound as parameters, never written into
 * the SQL text.
 */
public class Where<T> {
    private final From<T> from;
    private final ConditionGroup conditions = ConditionGroup.clause();

    Where(From<T> from, SQLCondition... conditions) {
        this.from = from;
        for (SQLCondition condition : conditions) {
            this.conditions.and(condition);
        }
    }

    /**
     * DBFlow writes condition values into the SQL text and sends no selection arguments, while
     * this stub sends them as bound parameters, with booleans given as "1" or "0".
     */
    private String getQuery(List<Object> args) {
        StringBuilder query = new StringBuilder(from.getQuery());
        if (!conditions.isEmpty()) {
            query.append(" WHERE ");
            conditions.appendConditionToQuery(query, args);
        }
        return query.toString();
    }

    private DatabaseWrapper database() {
        return FlowManager.getDatabaseForTable(from.table).getWritableDatabase();
    }

    private Cursor rawQuery(DatabaseWrapper database) {
        List<Object> args = new ArrayList<>();
        String query = getQuery(args);
        String[] selectionArgs = new String[args.size()];
        for (int i = 0; i < selectionArgs.length; i++) {
            Object arg = args.get(i);
            selectionArgs[i] = arg instanceof Boolean ? ((Boolean) arg ? "1" : "0") : String.valueOf(arg);
        }
        return database.rawQuery(query, selectionArgs);
    }

    /**
     * @return every matching row as a model; an empty list when none match.
     */
    public List<T> queryList() {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(from.table);
        List<T> models = new ArrayList<>();
        Cursor cursor = rawQuery(database());
        try {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        } finally {
            cursor.close();
        }
        return models;
    }

    /**
     * @return the first matching row as a model, or null when none match.
     */
    public T querySingle() {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(from.table);
        Cursor cursor = rawQuery(database());
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            T model = adapter.newInstance();
            adapter.loadFromCursor(cursor, model);
            return model;
        } finally {
            cursor.close();
        }
    }

    /**
     * A select gives its cursor, which the caller closes. Any other statement is run here and
     * gives null.
     */
    public Cursor query() {
        if (from.select) {
            return rawQuery(database());
        }
        execute();
        return null;
    }

    public void execute() {
        List<Object> args = new ArrayList<>();
        DatabaseStatement statement = database().compileStatement(getQuery(args));
        try {
            statement.bindAll(args);
            statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    /**
     * Runs a one-value query such as SELECT COUNT(*) and returns that value.
     */
    public long count(DatabaseWrapper database) {
        List<Object> args = new ArrayList<>();
        DatabaseStatement statement = database.compileStatement(getQuery(args));
        try {
            statement.bindAll(args);
            return statement.simpleQueryForLong();
        } finally {
            statement.close();
        }
    }
}
