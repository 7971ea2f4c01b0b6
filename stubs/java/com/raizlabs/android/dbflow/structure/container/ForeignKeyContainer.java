// Stand-in for the DBFlow database library (com.raizlabs.android.dbflow), written from its callers in this app.
package com.raizlabs.android.dbflow.structure.container;

import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A container holding a row's key columns, which is what a reference to the row needs.
 */
public class ForeignKeyContainer<T> extends ModelContainer<T, Map<String, Object>> {
    private final Map<String, Object> data = new LinkedHashMap<>();

    public ForeignKeyContainer(Class<T> table) {
        super(table);
    }

    @Override
    public Object getValue(String columnName) {
        return data.get(columnName);
    }

    @Override
    public void put(String columnName, Object value) {
        data.put(columnName, value);
    }

    public void put(BaseProperty property, Object value) {
        put(property.getCursorKey(), value);
    }
}
