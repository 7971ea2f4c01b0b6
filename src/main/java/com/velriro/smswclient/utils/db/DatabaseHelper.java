/*
 * Holds one shared instance, created when InstanceHolder is first used; the private constructor
 * prevents any other.
 */
package com.velriro.smswclient.utils.db;

/**
 * DatabaseHelper<br/>
 * 数据库帮助类的单例
 */
public final class DatabaseHelper {

    private DatabaseHelper() {
    }

    public static final class InstanceHolder {
        private static final DatabaseHelper instance = new DatabaseHelper();

        public static DatabaseHelper getInstance() {
            return instance;
        }
    }
}
