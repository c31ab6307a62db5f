/*
 * A top-level function that passes a debug message to LogUtils.logDebug.
 */
package com.trading.stockmonitor.util

fun logDebug(message: String) = LogUtils.logDebug(message)
