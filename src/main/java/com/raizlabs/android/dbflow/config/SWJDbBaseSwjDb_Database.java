/*
 * Registers the five bean tables of the SwjDb database with a DBFlow DatabaseHolder and reports
 * the database's fixed settings. The constructor first maps each table class to this definition in
 * the holder. It then records each class, its table name and its adapter in the inherited
 * collections. Four of the five also get a container adapter, but AccountBean does not. The
 * overridden getters return constants: version 2, name SwjDb, not in memory, with foreign keys,
 * consistency checks and backups all off.
 */
package com.raizlabs.android.dbflow.config;

import com.velriro.smswclient.bean.AccountBean;
import com.velriro.smswclient.bean.AccountBean_Adapter;
import com.velriro.smswclient.bean.FilterHistoryBean;
import com.velriro.smswclient.bean.FilterHistoryBean_Adapter;
import com.velriro.smswclient.bean.FilterHistoryBean_Container;
import com.velriro.smswclient.bean.PermissionsBean;
import com.velriro.smswclient.bean.PermissionsBean_Adapter;
import com.velriro.smswclient.bean.PermissionsBean_Container;
import com.velriro.smswclient.bean.SearchHistoryBean;
import com.velriro.smswclient.bean.SearchHistoryBean_Adapter;
import com.velriro.smswclient.bean.SearchHistoryBean_Container;
import com.velriro.smswclient.bean.UserInfo;
import com.velriro.smswclient.bean.UserInfo_Adapter;
import com.velriro.smswclient.bean.UserInfo_Container;
import com.velriro.smswclient.utils.db.SwjDbAssociated;

public final class SWJDbBaseSwjDb_Database extends DatabaseDefinition {

  /**
   * Holder mappings for all five tables are put before any adapter is built, and each adapter
   * receives both the holder and this definition.
   */
  public SWJDbBaseSwjDb_Database(DatabaseHolder holder) {
    Class<AccountBean> accountClass = AccountBean.class;
    holder.putDatabaseForTable(accountClass, this);
    holder.putDatabaseForTable(FilterHistoryBean.class, this);
    holder.putDatabaseForTable(SearchHistoryBean.class, this);
    holder.putDatabaseForTable(PermissionsBean.class, this);
    holder.putDatabaseForTable(UserInfo.class, this);

    models.add(AccountBean.class);
    // The string key maps a table name back to its class; here each name equals the class's simple
    // name.
    modelTableNames.put("AccountBean", AccountBean.class);
    // AccountBean gets only a model adapter, with no entry in modelContainerAdapters, unlike the
    // other four tables.
    modelAdapters.put(AccountBean.class, new AccountBean_Adapter(holder, this));

    models.add(FilterHistoryBean.class);
    modelTableNames.put("FilterHistoryBean", FilterHistoryBean.class);
    modelAdapters.put(FilterHistoryBean.class, new FilterHistoryBean_Adapter(holder, this));
    modelContainerAdapters.put(FilterHistoryBean.class, new FilterHistoryBean_Container(holder, this));

    models.add(SearchHistoryBean.class);
    modelTableNames.put("SearchHistoryBean", SearchHistoryBean.class);
    modelAdapters.put(SearchHistoryBean.class, new SearchHistoryBean_Adapter(holder, this));
    modelContainerAdapters.put(SearchHistoryBean.class, new SearchHistoryBean_Container(holder, this));

    models.add(PermissionsBean.class);
    modelTableNames.put("PermissionsBean", PermissionsBean.class);
    modelAdapters.put(PermissionsBean.class, new PermissionsBean_Adapter(holder, this));
    modelContainerAdapters.put(PermissionsBean.class, new PermissionsBean_Container(holder, this));

    models.add(UserInfo.class);
    modelTableNames.put("UserInfo", UserInfo.class);
    modelAdapters.put(UserInfo.class, new UserInfo_Adapter(holder, this));
    modelContainerAdapters.put(UserInfo.class, new UserInfo_Container(holder, this));

  }

  @Override
  public final Class getAssociatedDatabaseClassFile() {
    return SwjDbAssociated.class;
  }

  @Override
  public final int getDatabaseVersion() {
    // DBFlow passes this to SQLite as the schema version, and a value higher than the stored one
    // makes an upgrade run when the database is opened.
    return 2;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    // With this false, foreign key constraints are not turned on for the connection.
    return false;
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
    return false;
  }

  @Override
  public final boolean backupEnabled() {
    return false;
  }

  @Override
  public final String getDatabaseName() {
    // Because isInMemory returns false, this names a database kept in storage rather than in
    // memory.
    return "SwjDb";
  }

  @Override
  public final boolean isInMemory() {
    return false;
  }
}
