/*
 * Maps SearchHistoryBean objects to the SearchHistoryBean table, whose id is an autoincrementing
 * key. The insert query and bindToInsertStatement omit id and let the database assign it. The full
 * query and bindToStatement include id. updateAutoIncrement writes the generated key back into the
 * bean. loadFromCursor reads rows back, and exists and getPrimaryConditionClause match rows on id
 * alone.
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

public final class SearchHistoryBean_Adapter extends ModelAdapter<SearchHistoryBean> {
	 public SearchHistoryBean_Adapter(DatabaseHolder holder, DatabaseDefinition associatedDatabase) {
	     super(associatedDatabase);
	 }

    @Override
    public final Class<SearchHistoryBean> getModelClass() {
        return SearchHistoryBean.class;
    }

    @Override
    public final String getTableName() {
        return "`SearchHistoryBean`";
    }

    /**
     * Narrows the generated key with intValue, so a key above Integer.MAX_VALUE would not fit the
     * int id.
     */
    @Override
    public final void updateAutoIncrement(SearchHistoryBean model, Number id) {
        model.setId(id.intValue());
    }

    @Override
    public final Number getAutoIncrementingId(SearchHistoryBean model) {
        return model.getId();
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return SearchHistoryBean_Table.getAllColumnProperties();
    }

    /**
     * content may be null and is then stored as SQL NULL; time and type are primitives and are
     * always written.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, SearchHistoryBean model) {
        if (model.getContent() != null) {
            values.put(SearchHistoryBean_Table.content.getCursorKey(), model.getContent());
        } else {
            values.putNull(SearchHistoryBean_Table.content.getCursorKey());
        }
        values.put(SearchHistoryBean_Table.time.getCursorKey(), model.getTime());
        values.put(SearchHistoryBean_Table.type.getCursorKey(), model.getType());
    }

    /**
     * Same as bindToInsertValues but with id added first, covering all four columns.
     */
    @Override
    public final void bindToContentValues(ContentValues values, SearchHistoryBean model) {
        values.put(SearchHistoryBean_Table.id.getCursorKey(), model.getId());
        bindToInsertValues(values, model);
    }

    /**
     * Binds content, time and type at positions start+1 to start+3; with start 0 these fill the
     * three placeholders of getInsertStatementQuery.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, SearchHistoryBean model, int start) {
        if (model.getContent() != null) {
            statement.bindString(start + 1, model.getContent());
        } else {
            statement.bindNull(start + 1);
        }
        statement.bindLong(start + 2, model.getTime());
        statement.bindLong(start + 3, model.getType());
    }

    /**
     * Binds id at position 1 and passes start=1, so content, time and type fill positions 2 to 4
     * of getCompiledStatementQuery.
     */
    @Override
    public final void bindToStatement(DatabaseStatement statement, SearchHistoryBean model) {
        statement.bindLong(1, model.getId());
        bindToInsertStatement(statement, model, 1);
    }

    /**
     * The column order here must match the binding order in bindToInsertStatement.
     */
    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `SearchHistoryBean`(`content`,`time`,`type`) VALUES (?,?,?)";
    }

    /**
     * Four placeholders, in the same order that bindToStatement binds them.
     */
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `SearchHistoryBean`(`id`,`content`,`time`,`type`) VALUES (?,?,?,?)";

    }

    /**
     * Declares id as INTEGER PRIMARY KEY AUTOINCREMENT, which is the key that updateAutoIncrement
     * copies back into the bean.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `SearchHistoryBean`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`content` TEXT,`time` INTEGER,`type` INTEGER);";
    }

    /**
     * A column that is missing or NULL resets the field to 0 or null, so a reused bean keeps
     * nothing from an earlier row.
     */
    @Override
    public final void loadFromCursor(Cursor cursor, SearchHistoryBean model) {
        int index_id = cursor.getColumnIndex("id");
        if (index_id != -1 && !cursor.isNull(index_id)) {
            model.setId(cursor.getInt(index_id));
        } else {
            model.setId(0);
        }

        int index_content = cursor.getColumnIndex("content");
        if (index_content != -1 && !cursor.isNull(index_content)) {
            model.setContent(cursor.getString(index_content));
        } else {
            model.setContent(null);
        }

        int index_time = cursor.getColumnIndex("time");
        if (index_time != -1 && !cursor.isNull(index_time)) {
            model.setTime(cursor.getLong(index_time));
        } else {
            model.setTime(0);
        }

        int index_type = cursor.getColumnIndex("type");
        if (index_type != -1 && !cursor.isNull(index_type)) {
            model.setType(cursor.getInt(index_type));
        } else {
            model.setType(0);
        }

    }

    /**
     * An id of zero or below, for example an unsaved bean, returns false without a query;
     * otherwise it counts rows with that id.
     */
    @Override
    public final boolean exists(SearchHistoryBean model, DatabaseWrapper wrapper) {
        return model.getId() > 0 && new Select(Method.count()).from(SearchHistoryBean.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0L;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(SearchHistoryBean model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(SearchHistoryBean_Table.id.eq(model.getId()));
        return clause;
    }

    @Override
    public final SearchHistoryBean newInstance() {
        return new SearchHistoryBean();
    }

    /**
     * Delegates to the table class, which throws on an unknown column name.
     */
    @Override
    public final BaseProperty getProperty(String name) {
        return SearchHistoryBean_Table.getProperty(name);
    }
}
