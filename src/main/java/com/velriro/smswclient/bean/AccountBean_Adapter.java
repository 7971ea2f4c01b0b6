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

/**
 * <p>
 * Model adapter for the AccountBean table.
 * </p>
 */
public final class AccountBean_Adapter extends ModelAdapter<AccountBean> {

    public AccountBean_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    /**
     * @return The Type of the table to which it is mapping.
     */
    @Override
    public final Class<AccountBean> getModelClass() {
        return AccountBean.class;
    }

    /**
     * @return The Name of the table to which it is mapping.
     */
    @Override
    public final String getTableName() {
        // The backticked name must stay the same as the table named in the insert and creation
        // queries below.
        return "`AccountBean`";
    }

    @Override
    public final void updateAutoIncrement(AccountBean model, Number id) {
        // The id is narrowed with intValue, so a row id above Integer.MAX_VALUE would wrap to a
        // negative value here.
        model.setId(id.intValue());
    }

    /**
     * @return The AutoIncrement-id for the model
     */
    @Override
    public final Number getAutoIncrementingId(AccountBean model) {
        return model.getId();
    }

    /**
     * @return The name of the AutoIncremented id column
     */
    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    /**
     * Returns the properties of all columns of this table.
     */
    @Override
    public final IProperty[] getAllColumnProperties() {
        return AccountBean_Table.getAllColumnProperties();
    }

    /**
     * Binds the model's insertable columns to the content values.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, AccountBean model) {
        // A null account name is stored as an explicit SQL NULL, so the key is always present in
        // the values.
        if (model.getAccountName() != null) {
            values.put(AccountBean_Table.accountName.getCursorKey(), model.getAccountName());
        } else {
            values.putNull(AccountBean_Table.accountName.getCursorKey());
        }
        // The type is an int and is always written, so this column never receives NULL from here.
        values.put(AccountBean_Table.type.getCursorKey(), model.getType());
    }

    /**
     * Binds all columns of the model, including the id, to the content values.
     */
    @Override
    public final void bindToContentValues(ContentValues values, AccountBean model) {
        // Unlike the insert values, these also carry the id, so the row is written with its
        // existing key.
        values.put(AccountBean_Table.id.getCursorKey(), model.getId());
        bindToInsertValues(values, model);
    }

    /**
     * Binds the model to an insert statement, starting its binding index at the specified start pos.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, AccountBean model, int start) {
        // Index start + 1 is accountName and start + 2 is type, the column order of
        // getInsertStatementQuery. With start 0 they bind to 1 and 2. bindToStatement passes 1,
        // which places them at 2 and 3 after the id.
        if (model.getAccountName() != null) {
            sqLiteStatement.bindString(start + 1, model.getAccountName());
        } else {
            sqLiteStatement.bindNull(start + 1);
        }
        sqLiteStatement.bindLong(start + 2, model.getType());
    }

    /**
     * Binds the model to the statement.
     */
    @Override
    public final void bindToStatement(DatabaseStatement sqLiteStatement, AccountBean model) {
        // The id takes index 1 to match the first column of getCompiledStatementQuery.
        sqLiteStatement.bindLong(1, model.getId());
        bindToInsertStatement(sqLiteStatement, model, 1);
    }

    /**
     * @return A SQL statement for inserting into the table
     */
    @Override
    public final String getInsertStatementQuery() {
        // The id is left out so SQLite assigns it through AUTOINCREMENT.
        return "INSERT INTO `AccountBean`(`accountName`,`type`) VALUES (?,?)";
    }

    /**
     * @return A SQL statement for inserting into the table using all columns specified.
     */
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `AccountBean`(`id`,`accountName`,`type`) VALUES (?,?,?)";
    }

    /**
     * @return A SQL query for creating this table.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `AccountBean`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`accountName` TEXT,`type` INTEGER);";
    }

    /**
     * Loads the current row of the {@link Cursor} into the specified model
     */
    @Override
    public final void loadFromCursor(Cursor cursor, AccountBean object) {
        // A column missing from the cursor (index -1) or holding NULL resets the field to 0 or
        // null, so values from an earlier row never remain in a reused object.
        int indexid = cursor.getColumnIndex("id");
        if (indexid != -1 && !cursor.isNull(indexid)) {
            object.setId(cursor.getInt(indexid));
        } else {
            object.setId(0);
        }
        int indexaccountName = cursor.getColumnIndex("accountName");
        if (indexaccountName != -1 && !cursor.isNull(indexaccountName)) {
            object.setAccountName(cursor.getString(indexaccountName));
        } else {
            object.setAccountName(null);
        }
        int indextype = cursor.getColumnIndex("type");
        if (indextype != -1 && !cursor.isNull(indextype)) {
            object.setType(cursor.getInt(indextype));
        } else {
            object.setType(0);
        }
    }


    /**
     * Checks whether a row with the model's id exists.
     *
     * @param model The table model
     */
    @Override
    public final boolean exists(AccountBean model, DatabaseWrapper wrapper) {
       // An id of 0 or below counts as not stored and returns false without querying. 0 is also
       // what loadFromCursor sets when the id is absent.
       return  model.getId() > 0&& new Select(Method.count()).from(AccountBean.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    /**
     * Builds the {@link ConditionGroup} matching the model's primary key.
     *
     * @return the condition on the id column
     */
    @Override
    public final ConditionGroup getPrimaryConditionClause(AccountBean model) {
        ConditionGroup clause = ConditionGroup.clause();
        // The primary key is the id alone.
        clause.and(AccountBean_Table.id.eq(model.getId()));
        return clause;
    }

    /**
     * @return A new instance of the {@link AccountBean} that this is an adapter for.
     */
    @Override
    public final AccountBean newInstance() {
        return new AccountBean();
    }

    @Override
    public final BaseProperty getProperty(String name) {
        return AccountBean_Table.getProperty(name);
    }
}
