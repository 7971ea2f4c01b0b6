// Stand-in for the DBFlow database library (com.raizlabs.android.dbflow), written from its callers in this app.
package com.raizlabs.android.dbflow.config;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One SQLite database: its tables and adapters, filled in by the generated subclass, and the open
 * connection. The file is "name.db" (none when in memory); creating or upgrading it runs every
 * table's creation query, which only adds the tables that are missing.
 */
public abstract class DatabaseDefinition {
    protected final List<Class<?>> models = new ArrayList<>();
    protected final Map<String, Class<?>> modelTableNames = new HashMap<>();
    protected final Map<Class<?>, ModelAdapter<?>> modelAdapters = new HashMap<>();
    protected final Map<Class<?>, ModelContainerAdapter<?>> modelContainerAdapters = new HashMap<>();

    private DatabaseWrapper database;

    public abstract Class getAssociatedDatabaseClassFile();

    public abstract int getDatabaseVersion();

    public abstract boolean isForeignKeysSupported();

    public abstract boolean areConsistencyChecksEnabled();

    /**
     * DBFlow uses backupEnabled and areConsistencyChecksEnabled to keep a backup copy and run
     * integrity checks on open, but this stub never reads either.
     */
    public abstract boolean backupEnabled();

    public abstract String getDatabaseName();

    public abstract boolean isInMemory();

    @SuppressWarnings("unchecked")
    public <T> ModelAdapter<T> getModelAdapterForTable(Class<T> table) {
        ModelAdapter<T> adapter = (ModelAdapter<T>) modelAdapters.get(table);
        if (adapter == null) {
            throw new IllegalArgumentException("No model adapter for " + table.getName());
        }
        return adapter;
    }

    public synchronized DatabaseWrapper getWritableDatabase() {
        if (database == null) {
            String fileName = isInMemory() ? null : getDatabaseName() + ".db";
            SQLiteOpenHelper helper = new SQLiteOpenHelper(FlowManager.getContext(), fileName, null, getDatabaseVersion()) {
                @Override
                public void onOpen(SQLiteDatabase db) {
                    if (isForeignKeysSupported() && !db.isReadOnly()) {
                        db.execSQL("PRAGMA foreign_keys=ON;");
                    }
                }

                @Override
                public void onCreate(SQLiteDatabase db) {
                    for (Class<?> model : models) {
                        db.execSQL(modelAdapters.get(model).getCreationQuery());
                    }
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    // DBFlow's upgrade runs the migrations registered for each version, from
                    // annotated classes and asset SQL scripts. This stub only reruns the creation
                    // queries, so existing tables keep their old columns.
                    onCreate(db);
                }
            };
            database = new DatabaseWrapper(helper.getWritableDatabase());
        }
        return database;
    }

    /**
     * The transaction runs later, when execute is called on what the builder builds.
     */
    public Transaction.Builder beginTransactionAsync(ITransaction transaction) {
        return new Transaction.Builder(transaction, this);
    }
}
