/*
 * DBFlow ModelAdapter that maps UserInfo objects to the `UserInfo` SQLite table, which has six
 * columns: id as the INTEGER primary key and five TEXT columns. Writes go through either
 * ContentValues (bindToInsertValues, which is reused for updates) or a prepared statement whose
 * positional parameters follow the column order in getInsertStatementQuery. Reads go through
 * loadFromCursor. Column names and property objects come from UserInfo_Table, and existence checks
 * use a COUNT query keyed only on id.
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

/**
 * 用户信息
 */
public final class UserInfo_Adapter extends ModelAdapter<UserInfo> {

  public UserInfo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<UserInfo> getModelClass() {
    return UserInfo.class;
  }

  @Override
  public final String getTableName() {
    return "`UserInfo`";
  }

  @Override
  public final UserInfo newInstance() {
    return new UserInfo();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return UserInfo_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, UserInfo userInfo) {
    contentValues.put(UserInfo_Table.id.getCursorKey(), userInfo.getId());
    if (userInfo.getAddTime() != null) {
      contentValues.put(UserInfo_Table.addTime.getCursorKey(), userInfo.getAddTime());
    } else {
      contentValues.putNull(UserInfo_Table.addTime.getCursorKey());
    }
    if (userInfo.getModTime() != null) {
      contentValues.put(UserInfo_Table.modTime.getCursorKey(), userInfo.getModTime());
    } else {
      contentValues.putNull(UserInfo_Table.modTime.getCursorKey());
    }
    if (userInfo.getUserName() != null) {
      contentValues.put(UserInfo_Table.userName.getCursorKey(), userInfo.getUserName());
    } else {
      contentValues.putNull(UserInfo_Table.userName.getCursorKey());
    }
    if (userInfo.getRealName() != null) {
      contentValues.put(UserInfo_Table.realName.getCursorKey(), userInfo.getRealName());
    } else {
      contentValues.putNull(UserInfo_Table.realName.getCursorKey());
    }
    if (userInfo.getMobile() != null) {
      contentValues.put(UserInfo_Table.mobile.getCursorKey(), userInfo.getMobile());
    } else {
      contentValues.putNull(UserInfo_Table.mobile.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, UserInfo userInfo) {
    // Updates use exactly the insert mapping, so the id column is rewritten along with the rest.
    bindToInsertValues(contentValues, userInfo);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, UserInfo userInfo, int start) {
    databaseStatement.bindLong(start + 1, userInfo.getId());
    if (userInfo.getAddTime() != null) {
      databaseStatement.bindString(start + 2, userInfo.getAddTime());
    } else {
      databaseStatement.bindNull(start + 2);
    }
    if (userInfo.getModTime() != null) {
      databaseStatement.bindString(start + 3, userInfo.getModTime());
    } else {
      databaseStatement.bindNull(start + 3);
    }
    if (userInfo.getUserName() != null) {
      databaseStatement.bindString(start + 4, userInfo.getUserName());
    } else {
      databaseStatement.bindNull(start + 4);
    }
    if (userInfo.getRealName() != null) {
      databaseStatement.bindString(start + 5, userInfo.getRealName());
    } else {
      databaseStatement.bindNull(start + 5);
    }
    if (userInfo.getMobile() != null) {
      databaseStatement.bindString(start + 6, userInfo.getMobile());
    } else {
      databaseStatement.bindNull(start + 6);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement databaseStatement, UserInfo userInfo) {
    bindToInsertStatement(databaseStatement, userInfo, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    // Both query methods return the same six-placeholder SQL, so the same binding code serves
    // both.
    return "INSERT INTO `UserInfo`(`id`,`addTime`,`modTime`,`userName`,`realName`,`mobile`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `UserInfo`(`id`,`addTime`,`modTime`,`userName`,`realName`,`mobile`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets creation run again on an existing database without error. Only id carries
    // a constraint, so the other columns accept NULL.
    return "CREATE TABLE IF NOT EXISTS `UserInfo`(`id` INTEGER,`addTime` TEXT,`modTime` TEXT,`userName` TEXT,`realName` TEXT,`mobile` TEXT, PRIMARY KEY(`id`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, UserInfo userInfo) {
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      userInfo.setId(cursor.getInt(index_id));
    } else {
      userInfo.setId(0);
    }
    int index_addTime = cursor.getColumnIndex("addTime");
    if(index_addTime != -1 && !cursor.isNull(index_addTime)) {
      userInfo.setAddTime(cursor.getString(index_addTime));
    } else {
      userInfo.setAddTime(null);
    }
    int index_modTime = cursor.getColumnIndex("modTime");
    if(index_modTime != -1 && !cursor.isNull(index_modTime)) {
      userInfo.setModTime(cursor.getString(index_modTime));
    } else {
      userInfo.setModTime(null);
    }
    int index_userName = cursor.getColumnIndex("userName");
    if(index_userName != -1 && !cursor.isNull(index_userName)) {
      userInfo.setUserName(cursor.getString(index_userName));
    } else {
      userInfo.setUserName(null);
    }
    int index_realName = cursor.getColumnIndex("realName");
    if(index_realName != -1 && !cursor.isNull(index_realName)) {
      userInfo.setRealName(cursor.getString(index_realName));
    } else {
      userInfo.setRealName(null);
    }
    int index_mobile = cursor.getColumnIndex("mobile");
    if(index_mobile != -1 && !cursor.isNull(index_mobile)) {
      userInfo.setMobile(cursor.getString(index_mobile));
    } else {
      userInfo.setMobile(null);
    }
  }

  @Override
  public final boolean exists(UserInfo userInfo, DatabaseWrapper databaseWrapper) {
    // Counts the rows that match the primary-key clause and returns true when at least one exists.
    return new Select(Method.count())
    .from(UserInfo.class).where(getPrimaryConditionClause(userInfo)).count(databaseWrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(UserInfo userInfo) {
    // The key is id alone, so a UserInfo with id 0, as loadFromCursor produces for a missing id,
    // is matched against a row whose id is 0.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(UserInfo_Table.id.eq(userInfo.getId()));
    return clause;
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    // Delegates to UserInfo_Table, which throws IllegalArgumentException for any name that is not
    // one of the six columns.
    return UserInfo_Table.getProperty(columnName);
  }
}
