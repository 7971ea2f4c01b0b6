/*
 * Maps PermissionsBean rows to and from a key-value model container rather than a PermissionsBean
 * object. The constructor registers each column's Java type. The bind methods then write container
 * values into ContentValues or a prepared statement, and loadFromCursor fills the container from a
 * query row. exists and getPrimaryConditionClause both match rows on the id column alone. toModel
 * and toForeignKeyContainer turn the container or a bean into the other forms the framework works
 * with.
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

public final class PermissionsBean_Container extends ModelContainerAdapter<PermissionsBean> {
    /**
     * Registers each column's Java type under the same key strings that the get and put calls
     * below use, so the name strings must stay identical across methods.
     */
    public PermissionsBean_Container(DatabaseHolder holder, DatabaseDefinition global_db) {
        super(global_db);
        this.columnMap.put("id", Integer.TYPE);
        this.columnMap.put("resourceName", String.class);
        this.columnMap.put("resourceRealName", String.class);
        this.columnMap.put("resourceUrl", String.class);
    }

    public final Class<PermissionsBean> getModelClass() {
        return PermissionsBean.class;
    }

    public final String getTableName() {
        return "`" + "PermissionsBean" + "`";
    }

    /**
     * Writes the three text columns and leaves id out; a null value becomes an explicit SQL NULL
     * rather than a missing key.
     */
    public final void bindToInsertValues(ContentValues values, ModelContainer<PermissionsBean, ?> model) {
        String resourceName = model.getStringValue("resourceName");
        if (resourceName != null) {
            values.put(PermissionsBean_Table.resourceName.getCursorKey(), resourceName);
        } else {
            values.putNull(PermissionsBean_Table.resourceName.getCursorKey());
        }

        String resourceRealName = model.getStringValue("resourceRealName");
        if (resourceRealName != null) {
            values.put(PermissionsBean_Table.resourceRealName.getCursorKey(), resourceRealName);
        } else {
            values.putNull(PermissionsBean_Table.resourceRealName.getCursorKey());
        }

        String resourceUrl = model.getStringValue("resourceUrl");
        if (resourceUrl != null) {
            values.put(PermissionsBean_Table.resourceUrl.getCursorKey(), resourceUrl);
        } else {
            values.putNull(PermissionsBean_Table.resourceUrl.getCursorKey());
        }

    }

    /**
     * Adds id to the insert values so that all four columns are written, with id first and the
     * others added by bindToInsertValues.
     */
    public final void bindToContentValues(ContentValues values, ModelContainer<PermissionsBean, ?> model) {
        values.put(PermissionsBean_Table.id.getCursorKey(), model.getIntValue("id"));
        this.bindToInsertValues(values, model);
    }

    /**
     * Binds the text columns at positions start+1 to start+3 of the statement, so the callers
     * decide where they land.
     */
    public final void bindToInsertStatement(DatabaseStatement statement, ModelContainer<PermissionsBean, ?> model, int start) {
        String resourceName = model.getStringValue("resourceName");
        if (resourceName != null) {
            statement.bindString(start + 1, resourceName);
        } else {
            statement.bindNull(start + 1);
        }

        String resourceRealName = model.getStringValue("resourceRealName");
        if (resourceRealName != null) {
            statement.bindString(start + 2, resourceRealName);
        } else {
            statement.bindNull(start + 2);
        }

        String resourceUrl = model.getStringValue("resourceUrl");
        if (resourceUrl != null) {
            statement.bindString(start + 3, resourceUrl);
        } else {
            statement.bindNull(start + 3);
        }

    }

    /**
     * Puts id at position 1 and passes start=1, so resourceName lands at 2, resourceRealName at 3
     * and resourceUrl at 4.
     */
    public final void bindToStatement(DatabaseStatement statement, ModelContainer<PermissionsBean, ?> model) {
        statement.bindLong(1, model.getIntValue("id"));
        this.bindToInsertStatement(statement, model, 1);
    }

    /**
     * An id of zero or below returns false at once without querying; otherwise it counts rows
     * whose id matches and reports true if any exist.
     */
    public final boolean exists(ModelContainer<PermissionsBean, ?> model, DatabaseWrapper wrapper) {
        return model.getIntValue("id") > 0 && new Select(Method.count()).from(PermissionsBean.class).where(this.getPrimaryConditionClause(model)).count(wrapper) > 0L;
    }

    /**
     * The primary key is id alone, so exists and any update or delete built on this clause match
     * by id only.
     */
    public final ConditionGroup getPrimaryConditionClause(ModelContainer<PermissionsBean, ?> model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(PermissionsBean_Table.id.eq(model.getIntValue("id")));
        return clause;
    }
    /**
     * Builds a new bean by copying each container value into it through its setter.
     */
    public final PermissionsBean toModel(ModelContainer<PermissionsBean, ?> container) {
        PermissionsBean model = new PermissionsBean();
        model.setId(container.getIntValue("id"));
        model.setResourceName(container.getStringValue("resourceName"));
        model.setResourceRealName(container.getStringValue("resourceRealName"));
        model.setResourceUrl(container.getStringValue("resourceUrl"));
        return model;
    }

    /**
     * A column that is absent from the cursor (index -1) or is SQL NULL gets the container's
     * default for that key instead of a cursor value.
     */
    public final void loadFromCursor(Cursor cursor, ModelContainer<PermissionsBean, ?> model) {
        int columnIndex = cursor.getColumnIndex("id");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            model.put("id", cursor.getInt(columnIndex));
        } else {
            model.putDefault("id");
        }

        columnIndex = cursor.getColumnIndex("resourceName");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            model.put("resourceName", cursor.getString(columnIndex));
        } else {
            model.putDefault("resourceName");
        }

        columnIndex = cursor.getColumnIndex("resourceRealName");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            model.put("resourceRealName", cursor.getString(columnIndex));
        } else {
            model.putDefault("resourceRealName");
        }

        columnIndex = cursor.getColumnIndex("resourceUrl");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            model.put("resourceUrl", cursor.getString(columnIndex));
        } else {
            model.putDefault("resourceUrl");
        }

    }

    /**
     * Only the id is carried, so the result identifies the row without holding its other columns.
     */
    public final ForeignKeyContainer<PermissionsBean> toForeignKeyContainer(PermissionsBean model) {
        ForeignKeyContainer<PermissionsBean> foreignKeyContainer = new ForeignKeyContainer<>(PermissionsBean.class);
        foreignKeyContainer.put(PermissionsBean_Table.id, model.getId());
        return foreignKeyContainer;
    }
}
