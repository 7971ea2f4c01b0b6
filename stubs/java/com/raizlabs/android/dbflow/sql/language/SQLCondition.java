// Stand-in for the DBFlow database library (com.raizlabs.android.dbflow), written from its callers in this app.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * A piece of a WHERE clause. Its values go into args, one for each "?" it writes.
 */
public interface SQLCondition {
    void appendConditionToQuery(StringBuilder query, List<Object> args);
}
