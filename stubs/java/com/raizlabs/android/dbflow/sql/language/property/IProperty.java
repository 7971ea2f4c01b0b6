// Stand-in for the DBFlow database library (com.raizlabs.android.dbflow), written from its callers in this app.
package com.raizlabs.android.dbflow.sql.language.property;

/**
 * Something that can stand in a column list: a table column or a method such as COUNT(*).
 */
public interface IProperty {
    /**
     * @return its SQL text, a column name in backticks.
     */
    String getQuery();
}
