package com.trading.stockmonitor.model

/**
 * A monitored stock code and its conditions
 */
data class MonitoringTarget(
    val code: String,
    val conditions: Set<Condition>
)
