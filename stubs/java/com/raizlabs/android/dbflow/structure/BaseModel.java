// Stand-in for the DBFlow database library (com.raizlabs.android.dbflow), written from its callers in this app.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * A model that stores itself through its table's adapter.
 */
public class BaseModel {

    @SuppressWarnings("unchecked")
    private ModelAdapter<BaseModel> modelAdapter() {
        return (ModelAdapter<BaseModel>) (ModelAdapter) FlowManager.getModelAdapter(getClass());
    }

    /**
     * Updates this model's row when it exists, inserts it otherwise.
     */
    public void save() {
        modelAdapter().save(this);
    }

    /**
     * Inserts a new row; an auto-increment key is set on this model.
     *
     * @return the new row id, or -1 when nothing was inserted.
     */
    public long insert() {
        return modelAdapter().insert(this);
    }

    /**
     * The same operations, run later in a transaction.
     */
    public AsyncModel<BaseModel> async() {
        return new AsyncModel<>(this);
    }
}
