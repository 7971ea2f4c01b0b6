// Stand-in for the DBFlow database library (com.raizlabs.android.dbflow), written from its callers in this app.
package com.raizlabs.android.dbflow.structure.container;

/**
 * A model's values held by column name instead of in its fields. A value that is missing or
 * null reads as 0, false or null.
 *
 * @param <T>         the model class
 * @param <DataClass> what holds the values
 */
public abstract class ModelContainer<T, DataClass> {
    private final Class<T> table;

    protected ModelContainer(Class<T> table) {
        this.table = table;
    }

    public Class<T> getTable() {
        return table;
    }

    public abstract Object getValue(String columnName);

    public abstract void put(String columnName, Object value);

    /**
     * Stores no value for the column, so it reads as its type's default.
     */
    public void putDefault(String columnName) {
        put(columnName, null);
    }

    public String getStringValue(String columnName) {
        Object value = getValue(columnName);
        return value == null ? null : value.toString();
    }

    public int getIntValue(String columnName) {
        return (int) getLngValue(columnName);
    }

    public long getLngValue(String columnName) {
        Object value = getValue(columnName);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        } else if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        } else if (value != null) {
            return Long.parseLong(value.toString());
        }
        return 0;
    }

    /**
     * A stored number is true when it is 1, as in the table; text is true when it is "true" or "1".
     */
    public boolean getBoolValue(String columnName) {
        Object value = getValue(columnName);
        if (value instanceof Boolean) {
            return (Boolean) value;
        } else if (value instanceof Number) {
            return ((Number) value).intValue() == 1;
        } else if (value != null) {
            return "true".equalsIgnoreCase(value.toString()) || "1".equals(value.toString());
        }
        return false;
    }
}
