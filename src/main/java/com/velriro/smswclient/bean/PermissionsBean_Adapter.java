/*
 * Maps PermissionsBean objects to and from rows of the PermissionsBean table for DBFlow. The
 * auto-increment primary key is id itself. The insert binding writes only the three text columns
 * and leaves id to SQLite, while the full forms bind id first and reuse the insert binding shifted
 * by one position. A null text value is written as SQL NULL. exists and getPrimaryConditionClause
 * both key on id, and column lookups go to PermissionsBean_Table.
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

public final class PermissionsBean_Adapter extends ModelAdapter<PermissionsBean> {

    public PermissionsBean_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<PermissionsBean> getModelClass() {
        return PermissionsBean.class;
    }

    @Override
    public final String getTableName() {
        return "`PermissionsBean`";
    }

    @Override
    public final void updateAutoIncrement(PermissionsBean model, Number id) {
        // Stores the key SQLite assigned after an insert, narrowed to int by intValue.
        model.setId(id.intValue());
    }

    @Override
    public final Number getAutoIncrementingId(PermissionsBean model) {
        return model.getId();
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        // Unlike FilterHistoryBean, the auto-increment column here is the model's own id.
        return "id";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return PermissionsBean_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(ContentValues values, PermissionsBean model) {
        // Binds only the three text columns, never id, matching getInsertStatementQuery; each null
        // value is written as explicit SQL NULL.
        if (model.getResourceName() != null) {
            values.put(PermissionsBean_Table.resourceName.getCursorKey(), model.getResourceName());
        } else {
            values.putNull(PermissionsBean_Table.resourceName.getCursorKey());
        }
        if (model.getResourceRealName() != null) {
            values.put(PermissionsBean_Table.resourceRealName.getCursorKey(), model.getResourceRealName());
        } else {
            values.putNull(PermissionsBean_Table.resourceRealName.getCursorKey());
        }
        if (model.getResourceUrl() != null) {
            values.put(PermissionsBean_Table.resourceUrl.getCursorKey(), model.getResourceUrl());
        } else {
            values.putNull(PermissionsBean_Table.resourceUrl.getCursorKey());
        }
    }

    @Override
    public final void bindToContentValues(ContentValues values, PermissionsBean model) {
        // Update form: id is added first so the row keeps its key, then the text columns follow.
        values.put(PermissionsBean_Table.id.getCursorKey(), model.getId());
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, PermissionsBean model,
        int start) {
        // Slots run from start+1 to start+3: start 0 fills the three placeholders of the insert
        // query, and start 1 fills slots 2 to 4 of the compiled query.
        if (model.getResourceName() != null) {
            statement.bindString(1 + start, model.getResourceName());
        } else {
            statement.bindNull(1 + start);
        }
        if (model.getResourceRealName() != null) {
            statement.bindString(2 + start, model.getResourceRealName());
        } else {
            statement.bindNull(2 + start);
        }
        if (model.getResourceUrl() != null) {
            statement.bindString(3 + start, model.getResourceUrl());
        } else {
            statement.bindNull(3 + start);
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, PermissionsBean model) {
        // id is bound to slot 1, matching the column order of getCompiledStatementQuery.
        statement.bindLong(1, model.getId());
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `PermissionsBean`(`resourceName`,`resourceRealName`,`resourceUrl`) VALUES (?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `PermissionsBean`(`id`,`resourceName`,`resourceRealName`,`resourceUrl`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // id is INTEGER PRIMARY KEY AUTOINCREMENT; the other three columns are nullable TEXT.
        return "CREATE TABLE IF NOT EXISTS `PermissionsBean`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`resourceName` TEXT,`resourceRealName` TEXT,`resourceUrl` TEXT);";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, PermissionsBean model) {
        // A column missing from the cursor (index -1) or holding NULL falls back to 0 for id and
        // null for each string, so a partial projection still loads.
        int indexid = cursor.getColumnIndex("id");
        if (indexid != -1 && !cursor.isNull(indexid)) {
            model.setId(cursor.getInt(indexid));
        } else {
            model.setId(0);
        }
        int indexresourceName = cursor.getColumnIndex("resourceName");
        if (indexresourceName != -1 && !cursor.isNull(indexresourceName)) {
            model.setResourceName(cursor.getString(indexresourceName));
        } else {
            model.setResourceName(null);
        }
        int indexresourceRealName = cursor.getColumnIndex("resourceRealName");
        if (indexresourceRealName != -1 && !cursor.isNull(indexresourceRealName)) {
            model.setResourceRealName(cursor.getString(indexresourceRealName));
        } else {
            model.setResourceRealName(null);
        }
        int indexresourceUrl = cursor.getColumnIndex("resourceUrl");
        if (indexresourceUrl != -1 && !cursor.isNull(indexresourceUrl)) {
            model.setResourceUrl(cursor.getString(indexresourceUrl));
        } else {
            model.setResourceUrl(null);
        }
    }

    @Override
    public final boolean exists(PermissionsBean model, DatabaseWrapper wrapper) {
        // An id of 0 or below returns false at once; for id 5 the result is whether the COUNT of
        // rows with id 5 is above 0.
        return model.getId() > 0 && new Select(Method.count())
            .from(PermissionsBean.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0L;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(PermissionsBean model) {
        ConditionGroup clause = ConditionGroup.clause();
        // Rows are matched on id alone.
        clause.and(PermissionsBean_Table.id.eq(model.getId()));
        return clause;
    }

    @Override
    public final PermissionsBean newInstance() {
        return new PermissionsBean();
    }

    @Override
    public final BaseProperty getProperty(String columnName) {
        // Delegates the lookup from column name to property to PermissionsBean_Table.
        return PermissionsBean_Table.getProperty(columnName);
    }
}
