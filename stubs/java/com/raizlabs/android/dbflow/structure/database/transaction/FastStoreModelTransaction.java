// Stand-in for the DBFlow database library (com.raizlabs.android.dbflow), written from its callers in this app.
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Inserts a list of models with their adapter, in the order they were added.
 */
public final class FastStoreModelTransaction<T> implements ITransaction {
    private final ModelAdapter<T> adapter;
    private final List<T> models;

    FastStoreModelTransaction(Builder<T> builder) {
        adapter = builder.adapter;
        models = builder.models;
    }

    public static <T> Builder<T> insertBuilder(ModelAdapter<T> adapter) {
        return new Builder<>(adapter);
    }

    @Override
    public void execute(DatabaseWrapper databaseWrapper) {
        for (T model : models) {
            adapter.insert(model, databaseWrapper);
        }
    }

    public static final class Builder<T> {
        final ModelAdapter<T> adapter;
        final List<T> models = new ArrayList<>();

        Builder(ModelAdapter<T> adapter) {
            this.adapter = adapter;
        }

        /**
         * A null collection throws a NullPointerException in this stub, unlike DBFlow, which skips
         * it.
         */
        public Builder<T> addAll(Collection<? extends T> models) {
            this.models.addAll(models);
            return this;
        }

        public FastStoreModelTransaction<T> build() {
            return new FastStoreModelTransaction<>(this);
        }
    }
}
