// Stand-in for the DBFlow database library (com.raizlabs.android.dbflow), written from its callers in this app.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;

/**
 * Runs a model's operations as asynchronous transactions of its database.
 */
public class AsyncModel<T extends BaseModel> {
    private final T model;

    public AsyncModel(T model) {
        this.model = model;
    }

    public void save() {
        @SuppressWarnings("unchecked")
        final ModelAdapter<T> adapter = (ModelAdapter<T>) (ModelAdapter) FlowManager.getModelAdapter(model.getClass());
        FlowManager.getDatabaseForTable(model.getClass()).beginTransactionAsync(new ITransaction() {
            @Override
            public void execute(DatabaseWrapper databaseWrapper) {
                adapter.save(model, databaseWrapper);
            }
        }).build().execute();
    }
}
