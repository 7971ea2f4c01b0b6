/*
 * Maps FilterHistoryBean objects to and from rows of the FilterHistoryBean SQLite table for
 * DBFlow's ModelAdapter. Writes go through either ContentValues or a compiled statement. The
 * insert forms skip the auto-increment _id so SQLite assigns it. The full forms bind _id first and
 * then reuse the insert binding shifted by one position. After an insert the new key comes back
 * through updateAutoIncrement, and reads go through loadFromCursor. Existence checks and
 * primary-key conditions both rest on _id alone, and column metadata is taken from
 * FilterHistoryBean_Table.
 */
package com.velriro.smswclient.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class FilterHistoryBean_Adapter extends ModelAdapter<FilterHistoryBean> {

    public FilterHistoryBean_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<FilterHistoryBean> getModelClass() {
        return FilterHistoryBean.class;
    }

    @Override
    public final String getTableName() {
        // Backtick-quoted so the name is used verbatim in SQL; the query strings below use the
        // same quoted form.
        return "`FilterHistoryBean`";
    }

    @Override
    public final void updateAutoIncrement(FilterHistoryBean model, Number id) {
        // Receives the key SQLite assigned after an insert; intValue narrows the Number to int,
        // keeping only its low 32 bits.
        model.set_id(id.intValue());
    }

    @Override
    public final Number getAutoIncrementingId(FilterHistoryBean model) {
        return model.get_id();
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        // _id, not id, is the auto-increment primary key; id is a plain INTEGER column of the
        // model.
        return "_id";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return FilterHistoryBean_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(ContentValues values, FilterHistoryBean model) {
        // Binds every column except _id, matching getInsertStatementQuery, so an insert leaves _id
        // to SQLite's AUTOINCREMENT.
        values.put(FilterHistoryBean_Table.id.getCursorKey(), model.getId());
        if (model.getName() != null) {
            values.put(FilterHistoryBean_Table.name.getCursorKey(), model.getName());
        } else {
            // A null name is written as explicit SQL NULL, so the name key is still present in the
            // ContentValues.
            values.putNull(FilterHistoryBean_Table.name.getCursorKey());
        }
        // The boolean is stored as INTEGER 1 or 0; loadFromCursor reads only 1 back as true.
        values.put(FilterHistoryBean_Table.isSelect.getCursorKey(), model.isSelect() ? 1 : 0);
        values.put(FilterHistoryBean_Table.type.getCursorKey(), model.getType());
    }

    @Override
    public final void bindToContentValues(ContentValues values, FilterHistoryBean model) {
        // Full row form: _id is added first, then the same columns the insert form binds.
        values.put(FilterHistoryBean_Table._id.getCursorKey(), model.get_id());
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, FilterHistoryBean model, int start) {
        // Positions are offset by start: with start 0 the four values fill slots 1 to 4 of
        // getInsertStatementQuery, and with start 1 they fill slots 2 to 5 of
        // getCompiledStatementQuery after _id.
        statement.bindLong(1 + start, model.getId());
        if (model.getName() != null) {
            statement.bindString(2 + start, model.getName());
        } else {
            statement.bindNull(2 + start);
        }
        statement.bindLong(3 + start, model.isSelect() ? 1L : 0L);
        statement.bindLong(4 + start, model.getType());
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, FilterHistoryBean model) {
        // _id takes slot 1, so the remaining columns are bound with start 1; this order must match
        // the column list in getCompiledStatementQuery.
        statement.bindLong(1, model.get_id());
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `FilterHistoryBean`(`id`,`name`,`isSelect`,`type`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `FilterHistoryBean`(`_id`,`id`,`name`,`isSelect`,`type`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // _id is the AUTOINCREMENT primary key, and the boolean isSelect is kept as an INTEGER
        // column.
        return "CREATE TABLE IF NOT EXISTS `FilterHistoryBean`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT,`id` INTEGER,`name` TEXT,`isSelect` INTEGER,`type` INTEGER);";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, FilterHistoryBean model) {
        // getColumnIndex returns -1 for a column absent from the query, such as a projection
        // without _id; that case and SQL NULL both fall back to 0, null or false.
        int index__id = cursor.getColumnIndex("_id");
        if (index__id != -1 && !cursor.isNull(index__id)) {
            model.set_id(cursor.getInt(index__id));
        } else {
            model.set_id(0);
        }
        int indexid = cursor.getColumnIndex("id");
        if (indexid != -1 && !cursor.isNull(indexid)) {
            model.setId(cursor.getInt(indexid));
        } else {
            model.setId(0);
        }
        int indexname = cursor.getColumnIndex("name");
        if (indexname != -1 && !cursor.isNull(indexname)) {
            model.setName(cursor.getString(indexname));
        } else {
            model.setName(null);
        }
        int indexisSelect = cursor.getColumnIndex("isSelect");
        if (indexisSelect != -1 && !cursor.isNull(indexisSelect)) {
            // Only exactly 1 maps to true; any other stored integer, such as 2, reads as false.
            model.setSelect(cursor.getInt(indexisSelect) == 1);
        } else {
            model.setSelect(false);
        }
        int indextype = cursor.getColumnIndex("type");
        if (indextype != -1 && !cursor.isNull(indextype)) {
            model.setType(cursor.getInt(indextype));
        } else {
            model.setType(0);
        }
    }

    @Override
    public final boolean exists(FilterHistoryBean model, DatabaseWrapper wrapper) {
        // A non-positive _id returns false without querying; otherwise a SELECT COUNT on the _id
        // condition decides, so _id 7 with one matching row gives true.
        return model.get_id() > 0 && new Select(Method.count())
            .from(FilterHistoryBean.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0L;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(FilterHistoryBean model) {
        ConditionGroup clause = ConditionGroup.clause();
        // Rows are identified by _id only; the separate id column plays no part in this condition
        // or in exists.
        clause.and(FilterHistoryBean_Table._id.eq(model.get_id()));
        return clause;
    }

    @Override
    public final FilterHistoryBean newInstance() {
        return new FilterHistoryBean();
    }

    @Override
    public final BaseProperty getProperty(String columnName) {
        // Delegates to the table class, which throws IllegalArgumentException for an unknown
        // column name.
        return FilterHistoryBean_Table.getProperty(columnName);
    }
}
