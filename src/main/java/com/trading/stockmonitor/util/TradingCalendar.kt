package com.trading.stockmonitor.util

import android.content.Context
import com.trading.stockmonitor.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Business-day arithmetic on the Japanese market calendar. A business day is a weekday that is not
 * listed in R.array.holidays ("yyyyMMdd").
 */
object TradingCalendar {
    // Shares are delivered two business days after the trade (T+2).
    private const val DELIVERY_DAYS = 2

    // A short-term margin sell is repaid within this many business days: 15 counted from the trade
    // date (SBI, GMO), 14 counted from the delivery date (the others), as MarginPeriod.SHORT's labels say.
    private const val SHORT_TERM_DAYS = 15
    private const val DELIVERED_SHORT_TERM_DAYS = 14

    /**
     * Returns the current instant, not midnight.
     */
    @JvmStatic
    fun getToday(): Date = Date()

    /**
     * 権利付最終日: two business days before the record date, counted from the business day on or
     * before it.
     */
    @JvmStatic
    fun getLastDayWithRights(recordDate: Date, context: Context): Date =
        businessDaysBefore(recordDate, DELIVERY_DAYS, context)

    /**
     * The trade date whose short-term repayment deadline, counted from the trade date, is the last
     * day with rights.
     */
    @JvmStatic
    fun getDeadlineDate(lastDayWithRights: Date, context: Context): Date =
        shortTermStart(lastDayWithRights, DeliveryKind.TRADE, context)

    /**
     * The trade date whose short-term repayment deadline, counted from its delivery date, is the
     * last day with rights.
     */
    @JvmStatic
    fun getSettlementDate(lastDayWithRights: Date, context: Context): Date =
        shortTermStart(lastDayWithRights, DeliveryKind.DELIVERED, context)

    /**
     * DELIVERED steps back 14 + 2 = 16 business days; TRADE steps back 15.
     */
    private fun shortTermStart(lastDayWithRights: Date, kind: DeliveryKind, context: Context): Date =
        businessDaysBefore(
            lastDayWithRights,
            if (kind == DeliveryKind.DELIVERED) DELIVERED_SHORT_TERM_DAYS + DELIVERY_DAYS else SHORT_TERM_DAYS,
            context
        )

    /**
     * First steps back to the business day on or before date, then steps back days more business
     * days. E.g. a Monday with days 2 and no holidays gives the previous Thursday; days 0 gives
     * the first step's day.
     */
    private fun businessDaysBefore(date: Date, days: Int, context: Context): Date {
        // The holiday list is reloaded on each call, and entries must match the yyyyMMdd text
        // exactly.
        val holidays = context.resources.getStringArray(R.array.holidays).toSet()
        // Locale.US keeps the digits ASCII whatever the device locale, so they compare with the
        // list.
        val format = SimpleDateFormat("yyyyMMdd", Locale.US)
        // The weekday and the date string both use the device's default time zone.
        val calendar = Calendar.getInstance().apply { time = date }
        val isBusinessDay = {
            val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
            dayOfWeek != Calendar.SATURDAY && dayOfWeek != Calendar.SUNDAY && format.format(calendar.time) !in holidays
        }
        while (!isBusinessDay()) {
            calendar.add(Calendar.DATE, -1)
        }
        var remaining = days
        while (remaining > 0) {
            calendar.add(Calendar.DATE, -1)
            if (isBusinessDay()) {
                remaining--
            }
        }
        return calendar.time
    }
}
