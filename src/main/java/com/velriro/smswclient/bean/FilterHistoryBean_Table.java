/*
 * Declares typed DBFlow property handles for the five columns of the FilterHistoryBean table, used
 * by the adapter and container to build conditions such as _id.eq. getAllColumnProperties lists
 * them in schema order. getProperty quotes a column name and resolves it to its handle, for the
 * adapters and the property converter.
 */
package com.velriro.smswclient.bean;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class FilterHistoryBean_Table {
  /**
   * Shared converter that gives DBFlow's content provider access to getProperty.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new FilterHistoryBeanPropertyConverter();
  public static final IntProperty _id = new IntProperty(FilterHistoryBean.class, "_id");

  public static final IntProperty id = new IntProperty(FilterHistoryBean.class, "id");

  public static final Property<String> name = new Property<String>(FilterHistoryBean.class, "name");

  /**
   * Declared as Boolean, although the column is INTEGER holding 1 or 0.
   */
  public static final Property<Boolean> isSelect = new Property<Boolean>(FilterHistoryBean.class, "isSelect");

  public static final IntProperty type = new IntProperty(FilterHistoryBean.class, "type");

  public static final IProperty[] getAllColumnProperties() {
    // A new array on each call, in the same order as the CREATE TABLE columns.
    return new IProperty[]{_id,id,name,isSelect,type};
  }

  public static BaseProperty getProperty(String columnName) {
    // The name is quoted first, so both name and `name` match the cases below; any other name
    // throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`_id`": {
        return _id;
      }
      case "`id`": {
        return id;
      }
      case "`name`": {
        return name;
      }
      case "`isSelect`": {
        return isSelect;
      }
      case "`type`": {
        return type;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
