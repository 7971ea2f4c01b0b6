/*
 * Lazily creates one shared Logger using double-checked locking on a volatile field. Every call
 * also sets the tag to "Util-library", replacing the constructor's tag.
 */
package com.velriro.smswclient.utils.log;

/**
 * Description:LoggerHolder 提供共用的 Logger
 */

public class LoggerHolder {

    private volatile static Logger instance = null;

    public static Logger getInstance() {
        if (instance == null) {
            synchronized (LoggerHolder.class) {
                if (instance == null)
                    instance = new Logger();
            }
        }
        instance.tag = "Util-library";
        return instance;
    }
}
