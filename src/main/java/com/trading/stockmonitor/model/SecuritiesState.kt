package com.trading.stockmonitor.model

/**
 * One broker's lending state for one stock
 */
data class SecuritiesState(
    val securities: Securities,
    val enableShort: Boolean,
    val enableUnlimited: Boolean,
    val remaining: Int
)
