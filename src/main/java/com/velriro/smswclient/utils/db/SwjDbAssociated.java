package com.velriro.smswclient.utils.db;

/**
 * The class the generated SwjDb definition (SWJDbBaseSwjDb_Database) is associated with: the
 * store of accounts, filter and search history, permissions and user info.
 */
public final class SwjDbAssociated {
}
