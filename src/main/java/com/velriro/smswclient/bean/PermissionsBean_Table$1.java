/*
 * Resolves a column name to its PermissionsBean property by delegating to
 * PermissionsBean_Table.getProperty.
 */
package com.velriro.smswclient.bean;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

final class PermissionsBean_Table$1 implements BaseContentProvider.PropertyConverter {
    PermissionsBean_Table$1() {
    }

    public final IProperty fromName(String s) {
        return PermissionsBean_Table.getProperty(s);
    }
}
