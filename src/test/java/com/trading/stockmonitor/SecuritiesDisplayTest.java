/*
 * Checks model methods without starting an activity: Securities formats a broker's remaining count
 * for the list rows and the detail screen from a map of SecuritiesState, and MarginPeriod.FACTORY
 * picks a period from one state. Each map holds one broker's state, built by the only helpers.
 */
package com.trading.stockmonitor;

import static org.junit.Assert.assertEquals;

import com.trading.stockmonitor.model.Securities;
import com.trading.stockmonitor.model.SecuritiesState;
import com.trading.stockmonitor.viewmodel.MarginPeriod;

import org.junit.Test;

import java.util.Collections;
import java.util.Map;

/** How a broker's remaining stock and margin period are shown in the rows and the detail screen. */
public class SecuritiesDisplayTest {
    /**
     * Wraps a single state in a map keyed by its broker, the shape the display methods read.
     */
    private static Map<Securities, SecuritiesState> only(Securities securities, boolean enableShort, boolean enableUnlimited, int remaining) {
        return Collections.singletonMap(securities, new SecuritiesState(securities, enableShort, enableUnlimited, remaining));
    }

    private static Map<Securities, SecuritiesState> only(Securities securities, int remaining) {
        // Short enabled and unlimited disabled, so margin trading counts as available.
        return only(securities, true, false, remaining);
    }

    @Test
    public void sbiAndGmoRowsShowAStatusSymbol() {
        // Symbols follow thresholds: 0 gives ×, 1 gives △; for GMO 1000 is still △ and 1001 is ◎,
        // so its boundary lies between those two counts.
        assertEquals("×", Securities.SBI.getRemainingForDisplay(only(Securities.SBI, 0)));
        assertEquals("△", Securities.SBI.getRemainingForDisplay(only(Securities.SBI, 1)));
        assertEquals("△", Securities.GMO.getRemainingForDisplay(only(Securities.GMO, 1000)));
        assertEquals("◎", Securities.GMO.getRemainingForDisplay(only(Securities.GMO, 1001)));
    }

    @Test
    public void otherRowsShowTheCountInManFrom100000OrADash() {
        assertEquals("99999", Securities.RAKUTEN.getRemainingForDisplay(only(Securities.RAKUTEN, 99999)));
        // From 100000 the count is shown in units of 10000, truncated: 100000 gives 10 and 123456
        // gives 12.
        assertEquals("10万", Securities.RAKUTEN.getRemainingForDisplay(only(Securities.RAKUTEN, 100000)));
        assertEquals("12万", Securities.SMBC.getRemainingForDisplay(only(Securities.SMBC, 123456)));
        // Neither short nor unlimited: no margin trading, so no count.
        assertEquals("-", Securities.KABUCOM.getRemainingForDisplay(only(Securities.KABUCOM, false, false, 5000)));
    }

    @Test
    public void detailShowsTheLabelledStatusTheWholeCountOrADash() {
        assertEquals("△残りわずか", Securities.SBI.getDetailRemainingForDisplay(only(Securities.SBI, 500)));
        // The map holds another broker's state, so the broker asked has none and shows a dash.
        assertEquals("-", Securities.SBI.getDetailRemainingForDisplay(only(Securities.GMO, 5000)));
        // Unlike the row, the detail screen shows 123456 whole rather than in units of 10000.
        assertEquals("123456", Securities.KABUCOM.getDetailRemainingForDisplay(only(Securities.KABUCOM, false, true, 123456)));
    }

    @Test
    public void marginPeriodPrefersShortAndNamesItsDaysPerBroker() {
        // With both short and unlimited enabled, SHORT wins; a null state gives DISABLE.
        assertEquals(MarginPeriod.SHORT, MarginPeriod.FACTORY.fromState(new SecuritiesState(Securities.SBI, true, true, 0)));
        assertEquals(MarginPeriod.UNLIMITED, MarginPeriod.FACTORY.fromState(new SecuritiesState(Securities.SBI, false, true, 0)));
        assertEquals(MarginPeriod.DISABLE, MarginPeriod.FACTORY.fromState(null));
        // The same SHORT period names a different day count per broker: 15 for the first, 14 for
        // the second.
        assertEquals("短期(15日)", Securities.SBI.getNormalMarginTransactionTypeDisplayName(MarginPeriod.SHORT));
        assertEquals("短期(14日)", Securities.RAKUTEN.getNormalMarginTransactionTypeDisplayName(MarginPeriod.SHORT));
    }
}
