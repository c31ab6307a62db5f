/*
 * Checks Condition's three rules, validate, lower and matches, against fixed brokers and counts.
 * state builds a SecuritiesState with its two flags fixed at true and false, so each case varies
 * only the broker and the remaining count. The last test derives the waiting date through
 * TradingCalendar.getLastDayWithRights and Securities.getLiberationPrevDate, so it follows those
 * calculations rather than a hard-coded day.
 */
package com.trading.stockmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.trading.stockmonitor.model.Condition;
import com.trading.stockmonitor.model.Securities;
import com.trading.stockmonitor.model.SecuritiesState;
import com.trading.stockmonitor.model.exceptions.IllegalConditionException;
import com.trading.stockmonitor.util.TradingCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;

/** Condition: the alert rule behind the status icons, the list order and the detail screen's check. */
@RunWith(RobolectricTestRunner.class)
public class ConditionTest {
    /**
     * matches takes an Application, which Robolectric supplies here.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private static SecuritiesState state(Securities securities, int remaining) {
        return new SecuritiesState(securities, true, false, remaining);
    }

    @Test
    public void validateRejectsOnlyAnActiveMinAboveMax() throws Exception {
        try {
            new Condition(Securities.RAKUTEN, 200, 100, true, false).validate();
            fail("min above max passed");
        } catch (IllegalConditionException e) {
            // The exception carries the broker whose condition failed, here only RAKUTEN.
            assertEquals(Collections.singleton(Securities.RAKUTEN), e.getSecurities());
        }
        // Equal min and max pass, and an inactive condition with min above max is not rejected.
        new Condition(Securities.RAKUTEN, 100, 100, true, false).validate();
        new Condition(Securities.RAKUTEN, 200, 100, false, false).validate();
    }

    @Test
    public void lowerIsBelowMinAtTheConditionsBroker() {
        Condition condition = new Condition(Securities.SBI, 1000, 10000, true, false);
        // 999 is below the min of 1000 and 1000 is not; a broker other than the condition's never
        // counts as lower, even at 0.
        assertTrue(condition.lower(Securities.SBI, 999));
        assertFalse(condition.lower(Securities.SBI, 1000));
        assertFalse(condition.lower(Securities.GMO, 0));
    }

    @Test
    public void matchesAnActiveConditionWithinMinAndMax() {
        Date today = TradingCalendar.getToday();
        Condition condition = new Condition(Securities.KABUCOM, 100, 500, true, false);
        // Both bounds are inclusive: 100 and 500 match, while 99 and 501 do not. A state at
        // another broker never matches, and neither does an inactive condition.
        assertTrue(condition.matches(Securities.KABUCOM, state(Securities.KABUCOM, 100), null, today, app));
        assertTrue(condition.matches(Securities.KABUCOM, state(Securities.KABUCOM, 500), null, today, app));
        assertFalse(condition.matches(Securities.KABUCOM, state(Securities.KABUCOM, 99), null, today, app));
        assertFalse(condition.matches(Securities.KABUCOM, state(Securities.KABUCOM, 501), null, today, app));
        assertFalse(condition.matches(Securities.SMBC, state(Securities.SMBC, 300), null, today, app));
        assertFalse(new Condition(Securities.KABUCOM, 100, 500, false, false)
                .matches(Securities.KABUCOM, state(Securities.KABUCOM, 300), null, today, app));
    }

    @Test
    public void notifyAfterLiberationPrevDateWaitsUntilThatDate() {
        // GregorianCalendar months are zero-based, so 2 is March and the record date is March 31.
        Date recordDate = new GregorianCalendar(2026, 2, 31).getTime();
        Date prevDate = Securities.SBI.getLiberationPrevDate(TradingCalendar.getLastDayWithRights(recordDate, app), app);
        // One millisecond before prevDate is the latest instant that must still wait.
        Date dayBefore = new Date(prevDate.getTime() - 1);
        Condition condition = new Condition(Securities.SBI, 1, 10000, true, true);
        SecuritiesState state = state(Securities.SBI, 5000);
        assertFalse(condition.matches(Securities.SBI, state, recordDate, dayBefore, app));
        assertTrue(condition.matches(Securities.SBI, state, recordDate, prevDate, app));
        // Without a vesting date there is nothing to wait for.
        assertTrue(condition.matches(Securities.SBI, state, null, dayBefore, app));
    }
}
