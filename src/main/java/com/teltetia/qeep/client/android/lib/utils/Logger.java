/*
 * Wraps android.util.Log and gives each class a logger whose tag is "[timestamp] qeep:<simple
 * class name>", with a LogTag name appended when one is passed. Level switches are compile-time
 * constants: debug is off, info and warn are on, and error always logs.
 */
package com.teltetia.qeep.client.android.lib.utils;

import android.util.Log;

import com.teltetia.qeep.client.android.utils.LogTag;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Logger {
    /**
     * isDebugEnabled returns this constant, so callers skip building debug messages while it is
     * false.
     */
    private static final boolean DEBUGGING_ENABLED = false;
    private static final boolean INFO_ENABLED = true;
    private static final boolean WARN_ENABLED = true;

    /**
     * SimpleDateFormat is not thread-safe, so both getPrefix methods are synchronized on this
     * instance.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    private String prefix;

    public Logger(final Class<?> clazz) {
        prefix = "qeep:" + clazz.getSimpleName();
    }

    public boolean isDebugEnabled() {
        return DEBUGGING_ENABLED;
    }

    /**
     * The timestamp is taken fresh on every call, so each entry's tag is distinct.
     */
    private synchronized String getPrefix() {
        return "[" + sdf.format(new Date()) + "] " + prefix;
    }

    private synchronized String getPrefix(final LogTag tag) {
        return "[" + sdf.format(new Date()) + "] " + prefix + " " + tag.name();
    }

    public void debug(final String msg, final Throwable e) {
        if (!DEBUGGING_ENABLED) {
            return;
        }
        Log.d(getPrefix(), msg, e);
    }

    public void debug(final String msg) {
        if (!DEBUGGING_ENABLED) {
            return;
        }
        Log.d(getPrefix(), msg);
    }

    public void debug(final LogTag tag, final String msg) {
        if (!DEBUGGING_ENABLED) {
            return;
        }
        Log.d(getPrefix(tag), msg);
    }


    public void info(final String msg, final Throwable e) {
        if (!INFO_ENABLED) {
            return;
        }
        Log.i(getPrefix(), msg, e);
    }

    public void info(final String msg) {
        if (!INFO_ENABLED) {
            return;
        }
        Log.i(getPrefix(), msg);
    }

    public void info(final LogTag tag, final String msg) {
        if (!INFO_ENABLED) {
            return;
        }
        Log.i(getPrefix(tag), msg);
    }


    public void warn(final String msg, final Throwable e) {
        if (!WARN_ENABLED) {
            return;
        }
        Log.w(getPrefix(), msg, e);
    }

    public void warn(final String msg) {
        if (!WARN_ENABLED) {
            return;
        }
        Log.w(getPrefix(), msg);
    }


    /**
     * The error methods have no switch and always reach Log.e.
     */
    public void error(final String msg, final Throwable e) {
        Log.e(getPrefix(), msg, e);
    }

    public void error(final LogTag tag, final String msg, final Throwable e) {
        Log.e(getPrefix(tag), msg, e);
    }

    public void error(final String msg) {
        Log.e(getPrefix(), msg);
    }

    public void error(final LogTag tag, final String msg) {
        Log.e(getPrefix(tag), msg);
    }

}
