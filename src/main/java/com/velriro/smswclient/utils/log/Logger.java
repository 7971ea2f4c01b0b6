/*
 * Builds log lines prefixed with the calling thread's id and source position. Each level method
 * compares the static level against its own threshold and also checks the enabled flag, which is
 * copied from AppContext.debugMode when the Logger is built.
 */
package com.velriro.smswclient.utils.log;

import com.velriro.smswclient.AppContext;

/**
 * Description:Logger
 */

public final class Logger {
    /**
     * This field is shared by all instances. debug and log need a level of at most 4, info 6, warn
     * 8 and error 10, so with level 2 every method passes and only enabled decides.
     */
    public static int level = 2;
    String tag;
    public boolean enabled;

    public Logger() {
        this.tag = "CommonLog";
        this.enabled = AppContext.debugMode;
    }

    public final String getCaller() {
        String caller = null;
        final StackTraceElement stackTrace[] = Thread.currentThread().getStackTrace();
        if (stackTrace != null) {
            // Walks the stack from the top, skipping native frames, Thread frames and this class's
            // frames. The first remaining frame becomes, for example, "[1: Foo.java:42]". If none
            // remains, the result is null.
            for (StackTraceElement e : stackTrace) {
                if (e.isNativeMethod() || e.getClassName().equals(Thread.class.getName())
                        || e.getClassName().equals(Logger.class.getName())) {
                    continue;
                }
                caller = "[" + Thread.currentThread().getId() + ": "
                        + e.getFileName() + ":" + e.getLineNumber()
                        + "]";
                break;
            }
        }
        return caller;
    }

    private String parseLogMessage(Object message) {
        String caller = getCaller();
        // Without a caller, the message's own text is used, so message must not be null here.
        if (caller == null) {
            return message.toString();
        } else {
            return new StringBuilder().append(caller).append(" - ")
                    .append(message).toString();
        }
    }

    // the message is composed but not printed
    public final void debug(Object message) {
        if (enabled && level <= 4)
            parseLogMessage(message);
    }

    public final void info(Object message) {
        if (enabled && level <= 6)
            parseLogMessage(message);
    }

    public final String getTag() {
        return tag;
    }

    public final void log(Object message) {
        if (enabled && level <= 4)
            parseLogMessage(message);
    }

    public final void warn(Object message) {
        if (enabled && level <= 8)
            parseLogMessage(message);
    }

    public final void error(Object message) {
        if (enabled && level <= 10)
            parseLogMessage(message);
    }
}
