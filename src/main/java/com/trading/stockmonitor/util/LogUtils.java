/*
 * Thin wrappers over android.util.Log that use the tag "StockMonitor" when none is given, plus
 * runSafely, which runs a Kotlin block and discards anything it throws.
 */
package com.trading.stockmonitor.util;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LogUtils {

    /**
     * Logs with the given tag, then passes the no-op EmptyAction to runSafely, which does nothing
     * further.
     */
    public static void logError(Throwable ex, String tag) {
        Log.e(tag, ex.getMessage(), ex);
        runSafely(EmptyAction.INSTANCE);
    }

    public static void logError(Throwable ex) {
        logError(ex, "StockMonitor");
    }

    public static void logDebug(String message, String tag) {
        Log.d(tag, message);
    }

    public static void logDebug(String message) {
        logDebug(message, "StockMonitor");
    }

    public static void logInfo(String message) {
        Log.i("StockMonitor", message);
    }

    public static void logWarning(Throwable ex, String tag) {
        Log.w(tag, ex.getMessage(), ex);
    }

    public static void logWarning(Throwable ex) {
        logWarning(ex, "StockMonitor");
    }

    /**
     * Catches Throwable, so errors as well as exceptions are dropped without a trace and the
     * caller gets no signal of failure.
     */
    public static void runSafely(Function0<Unit> block) {
        try {
            block.invoke();
        } catch (Throwable ignored) {
        }
    }
}
