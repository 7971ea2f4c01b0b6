/*
 * Maps SearchHistoryBean rows to and from a key-value model container, following the same column
 * order as the adapter. The constructor registers column types, with time as long and id and type
 * as int. The bind methods read those types back through getIntValue, getLngValue and
 * getStringValue. loadFromCursor falls back to container defaults for missing or NULL columns. Row
 * identity rests on id alone.
 */
package com.velriro.smswclient.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class SearchHistoryBean_Container extends ModelContainerAdapter<SearchHistoryBean> {
    public SearchHistoryBean_Container(DatabaseHolder holder, DatabaseDefinition global_db) {
        super(global_db);
        // The key strings registered here must match the ones read and written in every method
        // below.
        this.columnMap.put("id", Integer.TYPE);
        this.columnMap.put("content", String.class);
        this.columnMap.put("time", Long.TYPE);
        this.columnMap.put("type", Integer.TYPE);
		
	}

    public final Class<SearchHistoryBean> getModelClass() {
        return SearchHistoryBean.class;
    }

    public final String getTableName() {
        return "`" + "SearchHistoryBean" + "`";
    }

    /**
     * Writes content, time and type but not id. Only content can be NULL, because time and type
     * are read as primitives.
     */
    public final void bindToInsertValues(ContentValues values, ModelContainer<SearchHistoryBean, ?> model) {
        String content = model.getStringValue("content");
        if (content != null) {
            values.put(SearchHistoryBean_Table.content.getCursorKey(), content);
        } else {
            values.putNull(SearchHistoryBean_Table.content.getCursorKey());
        }

        values.put(SearchHistoryBean_Table.time.getCursorKey(), model.getLngValue("time"));
        values.put(SearchHistoryBean_Table.type.getCursorKey(), model.getIntValue("type"));
    }

    /**
     * Puts id first and then adds the other three columns through bindToInsertValues.
     */
    public final void bindToContentValues(ContentValues values, ModelContainer<SearchHistoryBean, ?> model) {
        values.put(SearchHistoryBean_Table.id.getCursorKey(), model.getIntValue("id"));
        this.bindToInsertValues(values, model);
    }

    /**
     * Binds content, time and type at positions start+1 to start+3.
     */
    public final void bindToInsertStatement(DatabaseStatement statement, ModelContainer<SearchHistoryBean, ?> model, int start) {
        String content = model.getStringValue("content");
        if (content != null) {
            statement.bindString(start + 1, content);
        } else {
            statement.bindNull(start + 1);
        }

        statement.bindLong(start + 2, model.getLngValue("time"));
        statement.bindLong(start + 3, model.getIntValue("type"));
    }

    /**
     * With id at position 1 and start=1, content, time and type take positions 2, 3 and 4.
     */
    public final void bindToStatement(DatabaseStatement statement, ModelContainer<SearchHistoryBean, ?> model) {
        statement.bindLong(1, model.getIntValue("id"));
        this.bindToInsertStatement(statement, model, 1);
    }

    /**
     * Returns false without querying when id is zero or below; otherwise it checks for a row with
     * that id.
     */
    public final boolean exists(ModelContainer<SearchHistoryBean, ?> model, DatabaseWrapper wrapper) {
        return model.getIntValue("id") > 0 && new Select(Method.count()).from(SearchHistoryBean.class).where(this.getPrimaryConditionClause(model)).count(wrapper) > 0L;
    }

    public final ConditionGroup getPrimaryConditionClause(ModelContainer<SearchHistoryBean, ?> model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(SearchHistoryBean_Table.id.eq(model.getIntValue("id")));
        return clause;
    }

    /**
     * Copies each container value into a new bean; time is read as a long to match its column.
     */
    public final SearchHistoryBean toModel(ModelContainer<SearchHistoryBean, ?> container) {
        SearchHistoryBean model = new SearchHistoryBean();
        model.setId(container.getIntValue("id"));
        model.setContent(container.getStringValue("content"));
        model.setTime(container.getLngValue("time"));
        model.setType(container.getIntValue("type"));
        return model;
    }

    /**
     * A column index of -1 (absent) or a NULL value leads to putDefault for that key instead of a
     * cursor read.
     */
    public final void loadFromCursor(Cursor cursor, ModelContainer<SearchHistoryBean, ?> model) {
        int columnIndex = cursor.getColumnIndex("id");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            model.put("id", cursor.getInt(columnIndex));
        } else {
            model.putDefault("id");
        }

        columnIndex = cursor.getColumnIndex("content");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            model.put("content", cursor.getString(columnIndex));
        } else {
            model.putDefault("content");
        }

        columnIndex = cursor.getColumnIndex("time");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            model.put("time", cursor.getLong(columnIndex));
        } else {
            model.putDefault("time");
        }

        columnIndex = cursor.getColumnIndex("type");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            model.put("type", cursor.getInt(columnIndex));
        } else {
            model.putDefault("type");
        }

    }

    /**
     * Only the id is put into the foreign key container.
     */
    public final ForeignKeyContainer<SearchHistoryBean> toForeignKeyContainer(SearchHistoryBean model) {
        ForeignKeyContainer<SearchHistoryBean> foreignKeyContainer = new ForeignKeyContainer<>(SearchHistoryBean.class);
        foreignKeyContainer.put(SearchHistoryBean_Table.id, model.getId());
        return foreignKeyContainer;
    }
}
