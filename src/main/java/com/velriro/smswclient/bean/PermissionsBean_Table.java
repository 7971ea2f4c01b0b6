/*
 * Holds the static column properties for the PermissionsBean table and looks them up by name. The
 * container and query code use these properties for cursor keys and conditions.
 */
package com.velriro.smswclient.bean;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class PermissionsBean_Table {
    /**
     * Used by content-provider code to turn column names into properties, through getProperty.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new PermissionsBean_Table$1();
    public static final IntProperty id = new IntProperty(PermissionsBean.class, "id");

    public static final Property<String> resourceName = new Property<>(PermissionsBean.class, "resourceName");

    public static final Property<String> resourceRealName = new Property<>(PermissionsBean.class, "resourceRealName");

    public static final Property<String> resourceUrl = new Property<>(PermissionsBean.class, "resourceUrl");

    /**
     * A new array is built on each call, in the column order id, resourceName, resourceRealName,
     * resourceUrl.
     */
    public static final IProperty[] getAllColumnProperties() {
        return new IProperty[]{id, resourceName, resourceRealName, resourceUrl};
    }

    public static BaseProperty getProperty(String columnName) {
        // Quoting first means that both id and `id` reach the same case, since the cases compare
        // backtick-quoted names.
        String name = QueryBuilder.quoteIfNeeded(columnName);
        switch (name) {
            case "`id`":
                return id;
            case "`resourceName`":
                return resourceName;
            case "`resourceRealName`":
                return resourceRealName;
            case "`resourceUrl`":
                return resourceUrl;
            // Any name outside these four columns throws rather than returning null.
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
