// Stand-in for the DBFlow database library (com.raizlabs.android.dbflow), written from its callers in this app.
package com.raizlabs.android.dbflow.runtime;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * Content-provider support; the tables' column-name lookup is what the app uses.
 */
public abstract class BaseContentProvider {

    /**
     * Turns a column name into its property.
     */
    public interface PropertyConverter {
        IProperty fromName(String columnName);
    }
}
