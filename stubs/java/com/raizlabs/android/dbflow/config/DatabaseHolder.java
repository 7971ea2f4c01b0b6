// Stand-in for the DBFlow database library (com.raizlabs.android.dbflow), written from its callers in this app.
package com.raizlabs.android.dbflow.config;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps each table class, and each database's associated class, to its database definition.
 */
public final class DatabaseHolder {
    private final Map<Class<?>, DatabaseDefinition> tableDatabases = new HashMap<>();
    private final Map<Class<?>, DatabaseDefinition> databases = new HashMap<>();

    public void putDatabaseForTable(Class<?> table, DatabaseDefinition databaseDefinition) {
        tableDatabases.put(table, databaseDefinition);
        databases.put(databaseDefinition.getAssociatedDatabaseClassFile(), databaseDefinition);
    }

    public DatabaseDefinition getDatabaseForTable(Class<?> table) {
        return tableDatabases.get(table);
    }

    public DatabaseDefinition getDatabase(Class<?> databaseClass) {
        for (Map.Entry<Class<?>, DatabaseDefinition> entry : databases.entrySet()) {
            if (databaseClass.isAssignableFrom(entry.getKey())) {
                return entry.getValue();
            }
        }
        return null;
    }
}
