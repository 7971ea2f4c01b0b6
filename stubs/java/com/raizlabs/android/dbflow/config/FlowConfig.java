// Stand-in for the DBFlow database library (com.raizlabs.android.dbflow), written from its callers in this app.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

/**
 * What FlowManager.init needs: the context the databases are opened with.
 */
public final class FlowConfig {
    private final Context context;

    FlowConfig(Builder builder) {
        context = builder.context;
    }

    public Context getContext() {
        return context;
    }

    public static final class Builder {
        final Context context;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public FlowConfig build() {
            return new FlowConfig(this);
        }
    }
}
