/*
 * Static logging entry points keyed by a tag, called from these utilities to report errors,
 * exceptions, warnings, info and debug text.
 */
package com.melrivex.ysy.util;

public class Logger {
    public static void logError(String tag, String logMsg) {
    }

    public static void logException(String tag, Throwable e) {
    }


    public static void logWarning(String tag, String logMsg) {
    }

    public static void logInfo(String tag, String logMsg) {
    }

    public static void logDebug(String tag, String logMsg) {
    }
}
