/*
 * Holds the static column properties of the SearchHistoryBean table, typed as int, String, long
 * and int. getAllColumnProperties lists them in table order, and getProperty resolves one by name
 * for the adapter and converter.
 */
package com.velriro.smswclient.bean;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class SearchHistoryBean_Table {
    /**
     * Lets content-provider code map column names to these properties.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new SearchHistoryBean_Table$1();

    public static final IntProperty id = new IntProperty(SearchHistoryBean.class, "id");

    public static final Property<String> content = new Property<>(SearchHistoryBean.class, "content");

    public static final LongProperty time = new LongProperty(SearchHistoryBean.class, "time");

    public static final IntProperty type = new IntProperty(SearchHistoryBean.class, "type");

    public static final IProperty[] getAllColumnProperties() {
        // Returns a new array on each call, ordered id, content, time, type as in the creation
        // query.
        return new IProperty[]{id, content, time, type};
    }

    public static BaseProperty getProperty(String columnName) {
        // Quoting normalizes the name, so time and `time` both match the backtick-quoted cases.
        String columnName1 = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName1) {
            case "`id`":
                return id;
            case "`content`":
                return content;
            case "`time`":
                return time;
            case "`type`":
                return type;
            default:
                // An unknown column name throws IllegalArgumentException instead of returning
                // null.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
