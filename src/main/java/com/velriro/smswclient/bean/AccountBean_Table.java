/*
 * Holds the column properties of the AccountBean table and maps a column name back to its
 * property. getProperty quotes the name with QueryBuilder.quoteIfNeeded and switches over the
 * backquoted labels, and PROPERTY_CONVERTER hands its lookups to getProperty.
 */
package com.velriro.smswclient.bean;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * <p>
 * Column properties of the AccountBean table.
 * </p>
 */
public final class AccountBean_Table {
    /**
     * Lets a BaseContentProvider resolve property names through getProperty, so an unknown name
     * throws the same IllegalArgumentException.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        @SuppressWarnings("unchecked")
        public IProperty fromName(String propertyName) {
            return AccountBean_Table.getProperty(propertyName);
        }
    };

    public static final IntProperty id = new IntProperty(AccountBean.class, "id");

    public static final Property<String> accountName = new Property<String>(AccountBean.class, "accountName");

    public static final IntProperty type = new IntProperty(AccountBean.class, "type");

    /**
     * @return All columns for AccountBean.
     */
    public static final IProperty[] getAllColumnProperties() {
        return new IProperty[]{
                id,accountName,type};
    }

    @SuppressWarnings("unchecked")
    public static BaseProperty getProperty(String columnName) {
        // Quoting first lets both "id" and "`id`" reach case "`id`".
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`":
                return id;
            case "`accountName`":
                return accountName;
            case "`type`":
                return type;
            default:
                // Any other name ends here, including a column of another table.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
