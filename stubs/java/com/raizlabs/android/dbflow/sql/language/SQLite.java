// Stand-in for the DBFlow database library (com.raizlabs.android.dbflow), written from its callers in this app.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * Starts query chains: SQLite.select().from(X.class).where(...).queryList(),
 * SQLite.delete(X.class).where(...).execute().
 */
public final class SQLite {
    private SQLite() {
    }

    /**
     * @param properties the columns to read; none reads all.
     */
    public static Select select(IProperty... properties) {
        return new Select(properties);
    }

    public static Delete delete() {
        return new Delete();
    }

    public static <T> From<T> delete(Class<T> table) {
        return delete().from(table);
    }
}
