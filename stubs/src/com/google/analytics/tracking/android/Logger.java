/*
 * Stand-in for com.google.analytics.tracking.android.Logger of the Google Analytics SDK v3 for
 * Android (not served): the log level of the analytics log.
 */
package com.google.analytics.tracking.android;

public class Logger {

    public enum LogLevel { VERBOSE, INFO, WARNING, ERROR }

    private LogLevel logLevel = LogLevel.WARNING;

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    boolean isVerbose() {
        return logLevel == LogLevel.VERBOSE;
    }
}
