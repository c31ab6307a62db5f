package com.trading.stockmonitor;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.trading.stockmonitor.model.Securities;
import com.trading.stockmonitor.util.TradingCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.GregorianCalendar;

/** TradingCalendar: business days skip weekends and R.array.holidays. */
@RunWith(RobolectricTestRunner.class)
public class TradingCalendarTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static Date day(int year, int month, int dayOfMonth) {
        // Months are 1-based here and 0-based in GregorianCalendar, hence month - 1. The time is
        // midnight in the default time zone, so TradingCalendar must return that same instant for
        // assertEquals to pass.
        return new GregorianCalendar(year, month - 1, dayOfMonth).getTime();
    }

    @Test
    public void lastDayWithRightsIsTwoBusinessDaysBeforeTheRecordDate() {
        // Tuesday: back over a weekend to Friday.
        assertEquals(day(2026, 3, 27), TradingCalendar.getLastDayWithRights(day(2026, 3, 31), app));
        // Saturday: counted from Friday, the business day before it.
        assertEquals(day(2025, 5, 28), TradingCalendar.getLastDayWithRights(day(2025, 5, 31), app));
        // Golden Week 2026: May 4 to 6 are holidays.
        assertEquals(day(2026, 4, 30), TradingCalendar.getLastDayWithRights(day(2026, 5, 7), app));
        // Year end: December 31 to January 3 are closed.
        assertEquals(day(2025, 12, 29), TradingCalendar.getLastDayWithRights(day(2026, 1, 5), app));
    }

    @Test
    public void liberationPrevDateCountsBackTheBrokersShortTerm() {
        Date lastDayWithRights = day(2026, 3, 27);
        // 15 business days before, skipping the March 20 holiday: SBI's and GMO's deadline date.
        assertEquals(day(2026, 3, 5), TradingCalendar.getDeadlineDate(lastDayWithRights, app));
        assertEquals(day(2026, 3, 5), Securities.GMO.getLiberationPrevDate(lastDayWithRights, app));
        // 14 business days from delivery (T+2): the settlement date the other brokers use.
        assertEquals(day(2026, 3, 4), TradingCalendar.getSettlementDate(lastDayWithRights, app));
        assertEquals(day(2026, 3, 4), Securities.KABUCOM.getLiberationPrevDate(lastDayWithRights, app));
    }
}
