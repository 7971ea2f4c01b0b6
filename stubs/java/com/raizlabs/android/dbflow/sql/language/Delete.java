// Stand-in for the DBFlow database library (com.raizlabs.android.dbflow), written from its callers in this app.
package com.raizlabs.android.dbflow.sql.language;

/**
 * "DELETE"; without a where clause it removes every row of the table.
 */
public class Delete {

    public <T> From<T> from(Class<T> table) {
        return new From<>("DELETE", false, table);
    }
}
