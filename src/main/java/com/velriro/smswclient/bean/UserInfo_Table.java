/*
 * Static column descriptors for the UserInfo table, plus a lookup from a column name to its
 * property. getAllColumnProperties lists the columns in the same order as the table's insert
 * query, getProperty resolves a name, and PROPERTY_CONVERTER exposes that lookup to DBFlow's
 * content-provider support.
 */
package com.velriro.smswclient.bean;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * 用户信息
 */
public final class UserInfo_Table {
  /**
   * Delegates to getProperty, so unknown names throw here too.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String columnName) {
      return UserInfo_Table.getProperty(columnName);
    }
  };

  /**
   * Primary Key
   */
  public static final IntProperty id = new IntProperty(UserInfo.class, "id");

  public static final Property<String> addTime = new Property<String>(UserInfo.class, "addTime");

  public static final Property<String> modTime = new Property<String>(UserInfo.class, "modTime");

  public static final Property<String> userName = new Property<String>(UserInfo.class, "userName");

  public static final Property<String> realName = new Property<String>(UserInfo.class, "realName");

  public static final Property<String> mobile = new Property<String>(UserInfo.class, "mobile");

  public static final IProperty[] getAllColumnProperties() {
    // A new array is built on each call, so a caller that modifies it cannot affect later callers.
    return new IProperty[]{id,addTime,modTime,userName,realName,mobile};
  }

  public static BaseProperty getProperty(String columnName) {
    // Names are normalised to backtick-quoted form before matching, so "mobile" becomes "`mobile`"
    // and hits the mobile case, and a name that is already quoted matches too.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`addTime`": {
        return addTime;
      }
      case "`modTime`": {
        return modTime;
      }
      case "`userName`": {
        return userName;
      }
      case "`realName`": {
        return realName;
      }
      case "`mobile`": {
        return mobile;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
