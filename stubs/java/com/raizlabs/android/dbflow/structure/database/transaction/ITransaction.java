// Stand-in for the DBFlow database library (com.raizlabs.android.dbflow), written from its callers in this app.
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Work done on a database inside one SQL transaction.
 */
public interface ITransaction {
    void execute(DatabaseWrapper databaseWrapper);
}
