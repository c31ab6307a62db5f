package com.trading.stockmonitor.model.exceptions

import com.trading.stockmonitor.model.Securities

/**
 * Names every broker whose condition is invalid.
 */
class IllegalConditionException(val securities: Set<Securities>) : Exception()
