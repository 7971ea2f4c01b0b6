// Stand-in for the DBFlow database library (com.raizlabs.android.dbflow), written from its callers in this app.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Condition;

/**
 * A column holding values of type T.
 */
public class Property<T> extends BaseProperty {

    public Property(Class<?> table, String name) {
        super(table, name);
    }

    public Condition eq(T value) {
        return condition("=", value);
    }

    public Condition is(T value) {
        return eq(value);
    }
}
