/*
 * Lets DBFlow save and load FilterHistoryBean rows through a ModelContainer, a keyed value bag,
 * instead of a bean instance. The constructor registers each column's Java type in columnMap. The
 * binding methods read values from the container by the same column names and write them in the
 * same order as the adapter's insert and compiled queries, with _id bound first only in the full
 * forms. loadFromCursor fills the container from a row, and toModel turns a container into a bean.
 * toForeignKeyContainer goes the other way but keeps only the _id key.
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

public final class FilterHistoryBean_Container extends ModelContainerAdapter<FilterHistoryBean> {

    public FilterHistoryBean_Container(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        // These names are the keys that every get, put and putDefault call below uses, so a rename
        // must change all of them together; isSelect is registered as boolean although the cursor
        // holds it as an integer.
        columnMap.put("_id", int.class);
        columnMap.put("id", int.class);
        columnMap.put("name", String.class);
        columnMap.put("isSelect", boolean.class);
        columnMap.put("type", int.class);
    }

    @Override
    public final Class<FilterHistoryBean> getModelClass() {
        return FilterHistoryBean.class;
    }

    @Override
    public final String getTableName() {
        return "`FilterHistoryBean`";
    }

    @Override
    public final void bindToInsertValues(ContentValues values,
            ModelContainer<FilterHistoryBean, ?> modelContainer) {

        // Skips _id, matching the adapter's insert query, so SQLite assigns the key.
        values.put(FilterHistoryBean_Table.id.getCursorKey(), (int) modelContainer.getIntValue("id"));
        String name = modelContainer.getStringValue("name");
        if (name != null) {
            values.put(FilterHistoryBean_Table.name.getCursorKey(), name);
        } else {
            // A null name is written as explicit SQL NULL rather than left out of the
            // ContentValues.
            values.putNull(FilterHistoryBean_Table.name.getCursorKey());
        }
        // Unlike the adapter, this puts the container's boolean value directly rather than 1 or 0.
        values.put(FilterHistoryBean_Table.isSelect.getCursorKey(), modelContainer.getBoolValue("isSelect"));
        values.put(FilterHistoryBean_Table.type.getCursorKey(), (int) modelContainer.getIntValue("type"));
    }

    @Override
    public final void bindToContentValues(ContentValues values,
            ModelContainer<FilterHistoryBean, ?> modelContainer) {
        // Full form: _id first, then the insert columns.
        values.put(FilterHistoryBean_Table._id.getCursorKey(), (int) modelContainer.getIntValue("_id"));
        bindToInsertValues(values, modelContainer);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement,
            ModelContainer<FilterHistoryBean, ?> modelContainer, int start) {
        // Slots run from start+1 to start+4, so start 0 fits the four-placeholder insert query and
        // start 1 leaves slot 1 for _id.
        statement.bindLong(1 + start, (long) modelContainer.getIntValue("id"));
        String name = modelContainer.getStringValue("name");
        if (name != null) {
            statement.bindString(2 + start, name);
        } else {
            statement.bindNull(2 + start);
        }
        // Here isSelect becomes 1 or 0, the same encoding the adapter uses for statements.
        statement.bindLong(3 + start, modelContainer.getBoolValue("isSelect") ? 1L : 0L);
        statement.bindLong(4 + start, (long) modelContainer.getIntValue("type"));
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement,
            ModelContainer<FilterHistoryBean, ?> modelContainer) {
        // Slot 1 holds _id, and the shifted insert binding fills slots 2 to 5.
        statement.bindLong(1, (long) modelContainer.getIntValue("_id"));
        bindToInsertStatement(statement, modelContainer, 1);
    }

    @Override
    public final boolean exists(ModelContainer<FilterHistoryBean, ?> modelContainer,
            DatabaseWrapper wrapper) {
        // A non-positive _id short-circuits to false without a query; otherwise the row count for
        // that _id decides, so _id 7 with one matching row gives true.
        return modelContainer.getIntValue("_id") > 0 && new Select(Method.count())
            .from(FilterHistoryBean.class).where(getPrimaryConditionClause(modelContainer)).count(wrapper) > 0L;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(
            ModelContainer<FilterHistoryBean, ?> modelContainer) {
        ConditionGroup clause = ConditionGroup.clause();
        // Only _id identifies a row, as in the adapter.
        clause.and(FilterHistoryBean_Table._id.eq(modelContainer.getIntValue("_id")));
        return clause;
    }

    @Override
    public final FilterHistoryBean toModel(ModelContainer<FilterHistoryBean, ?> modelContainer) {
        // Builds a new bean from the container's values by column name; nothing is read from the
        // database here.
        FilterHistoryBean model = new FilterHistoryBean();
        model.set_id(modelContainer.getIntValue("_id"));
        model.setId(modelContainer.getIntValue("id"));
        model.setName(modelContainer.getStringValue("name"));
        model.setSelect(modelContainer.getBoolValue("isSelect"));
        model.setType(modelContainer.getIntValue("type"));
        return model;
    }

    @Override
    public final void loadFromCursor(Cursor cursor,
            ModelContainer<FilterHistoryBean, ?> modelContainer) {
        int index__id = cursor.getColumnIndex("_id");
        if (index__id != -1 && !cursor.isNull(index__id)) {
            // Each column that is present and non-null is copied; otherwise putDefault is called
            // for that key.
            modelContainer.put("_id", cursor.getInt(index__id));
        } else {
            modelContainer.putDefault("_id");
        }
        int indexid = cursor.getColumnIndex("id");
        if (indexid != -1 && !cursor.isNull(indexid)) {
            modelContainer.put("id", cursor.getInt(indexid));
        } else {
            modelContainer.putDefault("id");
        }
        int indexname = cursor.getColumnIndex("name");
        if (indexname != -1 && !cursor.isNull(indexname)) {
            modelContainer.put("name", cursor.getString(indexname));
        } else {
            modelContainer.putDefault("name");
        }
        int indexisSelect = cursor.getColumnIndex("isSelect");
        if (indexisSelect != -1 && !cursor.isNull(indexisSelect)) {
            // The raw integer from the cursor is stored under isSelect without turning it into a
            // boolean; getBoolValue later reads this key.
            modelContainer.put("isSelect", cursor.getInt(indexisSelect));
        } else {
            modelContainer.putDefault("isSelect");
        }
        int indextype = cursor.getColumnIndex("type");
        if (indextype != -1 && !cursor.isNull(indextype)) {
            modelContainer.put("type", cursor.getInt(indextype));
        } else {
            modelContainer.putDefault("type");
        }
    }

    @Override
    public final ForeignKeyContainer<FilterHistoryBean> toForeignKeyContainer(
            FilterHistoryBean model) {
        // The container holds only the _id property, which is what identifies the row for a
        // reference from another table.
        ForeignKeyContainer<FilterHistoryBean> foreignKeyContainer = new ForeignKeyContainer<FilterHistoryBean>(FilterHistoryBean.class);
        foreignKeyContainer.put(FilterHistoryBean_Table._id, model.get_id());
        return foreignKeyContainer;
    }
}
