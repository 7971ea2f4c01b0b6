/*
 * DBFlow ModelContainerAdapter for UserInfo that works on a ModelContainer, a name-keyed store of
 * values, instead of on a UserInfo instance. The constructor registers each column's Java type in
 * columnMap. The bind methods read values out of the container by literal column name and write
 * them to ContentValues or to six positional statement parameters, while loadFromCursor fills the
 * container from a row. toModel turns a container into a UserInfo, and toForeignKeyContainer goes
 * the other way, carrying only the key.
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

/**
 * 用户信息
 */
public final class UserInfo_Container extends ModelContainerAdapter<UserInfo> {

  /**
   * The key strings registered here must match the ones used by every get and put call below. The
   * compiler does not check them, so renaming a column means changing every literal in this class.
   */
  public UserInfo_Container(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    columnMap.put("id", int.class);
    columnMap.put("addTime", String.class);
    columnMap.put("modTime", String.class);
    columnMap.put("userName", String.class);
    columnMap.put("realName", String.class);
    columnMap.put("mobile", String.class);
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
  public final void bindToInsertValues(ContentValues contentValues, ModelContainer<UserInfo, ?> model) {
    // Values are read from the container by column name. As in UserInfo_Adapter, a null string is
    // stored as an explicit NULL rather than skipped, so an update built from it clears the
    // column.
    contentValues.put(UserInfo_Table.id.getCursorKey(), model.getIntValue("id"));
    String _addTime = model.getStringValue("addTime");
    if (_addTime != null) {
      contentValues.put(UserInfo_Table.addTime.getCursorKey(), _addTime);
    } else {
      contentValues.putNull(UserInfo_Table.addTime.getCursorKey());
    }
    String _modTime = model.getStringValue("modTime");
    if (_modTime != null) {
      contentValues.put(UserInfo_Table.modTime.getCursorKey(), _modTime);
    } else {
      contentValues.putNull(UserInfo_Table.modTime.getCursorKey());
    }
    String _userName = model.getStringValue("userName");
    if (_userName != null) {
      contentValues.put(UserInfo_Table.userName.getCursorKey(), _userName);
    } else {
      contentValues.putNull(UserInfo_Table.userName.getCursorKey());
    }
    String _realName = model.getStringValue("realName");
    if (_realName != null) {
      contentValues.put(UserInfo_Table.realName.getCursorKey(), _realName);
    } else {
      contentValues.putNull(UserInfo_Table.realName.getCursorKey());
    }
    String _mobile = model.getStringValue("mobile");
    if (_mobile != null) {
      contentValues.put(UserInfo_Table.mobile.getCursorKey(), _mobile);
    } else {
      contentValues.putNull(UserInfo_Table.mobile.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, ModelContainer<UserInfo, ?> model) {
    // Updates reuse the insert mapping, id included.
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, ModelContainer<UserInfo, ?> model, int start) {
    databaseStatement.bindLong(start + 1, model.getIntValue("id"));
    String _addTime = model.getStringValue("addTime");
    if (_addTime != null) {
      databaseStatement.bindString(start + 2, _addTime);
    } else {
      databaseStatement.bindNull(start + 2);
    }
    String _modTime = model.getStringValue("modTime");
    if (_modTime != null) {
      databaseStatement.bindString(start + 3, _modTime);
    } else {
      databaseStatement.bindNull(start + 3);
    }
    String _userName = model.getStringValue("userName");
    if (_userName != null) {
      databaseStatement.bindString(start + 4, _userName);
    } else {
      databaseStatement.bindNull(start + 4);
    }
    String _realName = model.getStringValue("realName");
    if (_realName != null) {
      databaseStatement.bindString(start + 5, _realName);
    } else {
      databaseStatement.bindNull(start + 5);
    }
    String _mobile = model.getStringValue("mobile");
    if (_mobile != null) {
      databaseStatement.bindString(start + 6, _mobile);
    } else {
      databaseStatement.bindNull(start + 6);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement databaseStatement, ModelContainer<UserInfo, ?> model) {
    bindToInsertStatement(databaseStatement, model, 0);
  }

  @Override
  public final boolean exists(ModelContainer<UserInfo, ?> model, DatabaseWrapper databaseWrapper) {
    // Returns true when the COUNT of rows whose id equals the container's id value is above zero.
    return new Select(Method.count())
    .from(UserInfo.class).where(getPrimaryConditionClause(model)).count(databaseWrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(ModelContainer<UserInfo, ?> model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(UserInfo_Table.id.eq(model.getIntValue("id")));
    return clause;
  }

  @Override
  public final UserInfo toModel(ModelContainer<UserInfo, ?> model) {
    // Always builds a new UserInfo and copies all six values into it from the container, leaving
    // the container itself unchanged.
    UserInfo userInfo = new UserInfo();
    userInfo.setId(model.getIntValue("id"));
    userInfo.setAddTime(model.getStringValue("addTime"));
    userInfo.setModTime(model.getStringValue("modTime"));
    userInfo.setUserName(model.getStringValue("userName"));
    userInfo.setRealName(model.getStringValue("realName"));
    userInfo.setMobile(model.getStringValue("mobile"));
    return userInfo;
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ModelContainer<UserInfo, ?> model) {
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      model.put("id", cursor.getInt(index_id));
    } else {
      model.putDefault("id");
    }
    int index_addTime = cursor.getColumnIndex("addTime");
    if(index_addTime != -1 && !cursor.isNull(index_addTime)) {
      model.put("addTime", cursor.getString(index_addTime));
    } else {
      model.putDefault("addTime");
    }
    int index_modTime = cursor.getColumnIndex("modTime");
    if(index_modTime != -1 && !cursor.isNull(index_modTime)) {
      model.put("modTime", cursor.getString(index_modTime));
    } else {
      model.putDefault("modTime");
    }
    int index_userName = cursor.getColumnIndex("userName");
    if(index_userName != -1 && !cursor.isNull(index_userName)) {
      model.put("userName", cursor.getString(index_userName));
    } else {
      model.putDefault("userName");
    }
    int index_realName = cursor.getColumnIndex("realName");
    if(index_realName != -1 && !cursor.isNull(index_realName)) {
      model.put("realName", cursor.getString(index_realName));
    } else {
      model.putDefault("realName");
    }
    int index_mobile = cursor.getColumnIndex("mobile");
    if(index_mobile != -1 && !cursor.isNull(index_mobile)) {
      model.put("mobile", cursor.getString(index_mobile));
    } else {
      model.putDefault("mobile");
    }
  }

  @Override
  public final ForeignKeyContainer<UserInfo> toForeignKeyContainer(UserInfo model) {
    // The foreign-key container carries only id, the table's sole primary key, which is all a
    // referencing row needs to locate this user.
    ForeignKeyContainer<UserInfo> foreignKeyContainer =
    new ForeignKeyContainer<UserInfo>(UserInfo.class);
    foreignKeyContainer.put(UserInfo_Table.id, model.getId());
    return foreignKeyContainer;
  }
}
