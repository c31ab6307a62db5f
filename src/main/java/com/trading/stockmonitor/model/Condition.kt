package com.trading.stockmonitor.model

import android.content.Context
import com.trading.stockmonitor.model.exceptions.IllegalConditionException
import com.trading.stockmonitor.util.TradingCalendar
import java.util.Date

/**
 * One broker's alert rule: an active condition is met while the remaining count is within min..max
 * (both inclusive).
 */
data class Condition(
    val securities: Securities,
    val min: Int,
    val max: Int,
    val active: Boolean,
    val notifyAfterLiberationPrevDate: Boolean
) {
    /**
     * An inactive condition passes even with min > max. min == max is valid.
     */
    @Throws(IllegalConditionException::class)
    fun validate() {
        if (active && min > max) {
            throw IllegalConditionException(setOf(securities))
        }
    }

    /**
     * True when the given broker is this condition's and its remaining count is below min.
     */
    fun lower(securities: Securities, remaining: Int): Boolean =
        securities == this.securities && remaining < min

    /**
     * With notifyAfterLiberationPrevDate, a stock with a next vesting date matches only from the
     * broker's liberation previous date on.
     */
    fun matches(securities: Securities, state: SecuritiesState, nextVestingDate: Date?, today: Date, context: Context): Boolean {
        // Both ends are inclusive: min 100 and max 200 match 100 and 200, but not 99 or 201.
        if (!active || securities != this.securities || state.remaining < min || state.remaining > max) {
            return false
        }
        // With no next vesting date, the remaining count alone decides.
        if (notifyAfterLiberationPrevDate && nextVestingDate != null) {
            val lastDayWithRights = TradingCalendar.getLastDayWithRights(nextVestingDate, context)
            // !before means the liberation previous date itself already matches.
            return !today.before(securities.getLiberationPrevDate(lastDayWithRights, context))
        }
        return true
    }
}
