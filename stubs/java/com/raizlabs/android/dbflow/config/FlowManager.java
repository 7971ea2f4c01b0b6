// Stand-in for the DBFlow database library (com.raizlabs.android.dbflow), written from its callers in this app.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Entry point: init registers the app's database definition; the rest looks up databases and
 * adapters by class. A database file is opened on its first use.
 */
public final class FlowManager {
    private static FlowConfig config;
    private static DatabaseHolder databaseHolder;

    private FlowManager() {
    }

    /**
     * Registers the app's one database (SWJDbBaseSwjDb_Database) and its tables. Calling it again,
     * as a new Application does, starts over with the new context.
     */
    public static synchronized void init(FlowConfig flowConfig) {
        config = flowConfig;
        DatabaseHolder holder = new DatabaseHolder();
        new SWJDbBaseSwjDb_Database(holder);
        databaseHolder = holder;
    }

    public static FlowConfig getConfig() {
        if (config == null) {
            throw new IllegalStateException("FlowManager.init was not called");
        }
        return config;
    }

    public static Context getContext() {
        return getConfig().getContext();
    }

    /**
     * The database whose associated class is databaseClass or a subclass of it.
     */
    public static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        getConfig();
        DatabaseDefinition database = databaseHolder.getDatabase(databaseClass);
        if (database == null) {
            // DBFlow throws its InvalidDBConfiguration for an unregistered database or table. This
            // stub throws IllegalArgumentException here and in getDatabaseForTable.
            throw new IllegalArgumentException("No database is registered for " + databaseClass.getName());
        }
        return database;
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        getConfig();
        DatabaseDefinition database = databaseHolder.getDatabaseForTable(table);
        if (database == null) {
            throw new IllegalArgumentException("No database holds the table " + table.getName());
        }
        return database;
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return getDatabaseForTable(table).getModelAdapterForTable(table);
    }
}
