// Stand-in for the DBFlow database library (com.raizlabs.android.dbflow), written from its callers in this app.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps a model class to its table. The generated subclass supplies the SQL, the bindings and the
 * primary key; this class saves, inserts and updates with them.
 */
public abstract class ModelAdapter<T> {
    private final DatabaseDefinition databaseDefinition;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public abstract Class<T> getModelClass();

    public abstract String getTableName();

    public abstract IProperty[] getAllColumnProperties();

    public abstract void bindToInsertValues(ContentValues values, T model);

    public abstract void bindToContentValues(ContentValues values, T model);

    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    public abstract void bindToStatement(DatabaseStatement statement, T model);

    public abstract String getInsertStatementQuery();

    public abstract String getCompiledStatementQuery();

    public abstract String getCreationQuery();

    public abstract void loadFromCursor(Cursor cursor, T model);

    public abstract boolean exists(T model, DatabaseWrapper wrapper);

    public abstract ConditionGroup getPrimaryConditionClause(T model);

    public abstract T newInstance();

    public abstract BaseProperty getProperty(String columnName);

    /**
     * Gives the model the row id of its insert. A table without an auto-increment key keeps the
     * model as it is.
     */
    public void updateAutoIncrement(T model, Number id) {
    }

    /**
     * @return the model's auto-increment key, or null when the table has none.
     */
    public Number getAutoIncrementingId(T model) {
        return null;
    }

    /**
     * @return the auto-increment column, or null when the table has none.
     */
    public String getAutoIncrementingColumnName() {
        return null;
    }

    /**
     * Updates the model's row when it exists, inserts it otherwise.
     */
    public void save(T model) {
        save(model, databaseDefinition.getWritableDatabase());
    }

    /**
     * This stub updates whenever exists is true and never falls back, unlike DBFlow, which inserts
     * the model when that update changes no row.
     */
    public void save(T model, DatabaseWrapper database) {
        if (exists(model, database)) {
            update(model, database);
        } else {
            insert(model, database);
        }
    }

    /**
     * @return the new row id, or -1 when nothing was inserted.
     */
    public long insert(T model) {
        return insert(model, databaseDefinition.getWritableDatabase());
    }

    public long insert(T model, DatabaseWrapper database) {
        DatabaseStatement statement = database.compileStatement(getInsertStatementQuery());
        long id;
        try {
            bindToInsertStatement(statement, model, 0);
            id = statement.executeInsert();
        } finally {
            statement.close();
        }
        if (id > -1) {
            updateAutoIncrement(model, id);
        }
        return id;
    }

    /**
     * Writes all the model's columns to the row its primary key matches.
     */
    public void update(T model, DatabaseWrapper database) {
        ContentValues values = new ContentValues();
        bindToContentValues(values, model);
        List<Object> args = new ArrayList<>();
        StringBuilder query = new StringBuilder("UPDATE ").append(getTableName()).append(" SET ");
        String separator = "";
        for (String key : values.keySet()) {
            query.append(separator).append(QueryBuilder.quoteIfNeeded(key)).append("=?");
            args.add(values.get(key));
            separator = ",";
        }
        query.append(" WHERE ");
        getPrimaryConditionClause(model).appendConditionToQuery(query, args);
        DatabaseStatement statement = database.compileStatement(query.toString());
        try {
            statement.bindAll(args);
            statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }
}
