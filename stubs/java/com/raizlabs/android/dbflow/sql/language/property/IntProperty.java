// Stand-in for the DBFlow database library (com.raizlabs.android.dbflow), written from its callers in this app.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Condition;

/**
 * An int column.
 */
public class IntProperty extends BaseProperty {

    public IntProperty(Class<?> table, String name) {
        super(table, name);
    }

    public Condition eq(int value) {
        return condition("=", value);
    }

    public Condition is(int value) {
        return eq(value);
    }
}
