/*
 * Tests StockList ordering and match stepping directly on StockEntry objects, without an activity;
 * Robolectric only supplies the application each entry needs. entry builds a stock whose only
 * state is one broker's remaining count, with optional conditions, and codes reads the list back
 * in its current order.
 */
package com.trading.stockmonitor;

import static org.junit.Assert.assertEquals;

import com.trading.stockmonitor.model.Condition;
import com.trading.stockmonitor.model.LendingStatus;
import com.trading.stockmonitor.model.LendingType;
import com.trading.stockmonitor.model.Securities;
import com.trading.stockmonitor.model.SecuritiesState;
import com.trading.stockmonitor.viewmodel.StockComparator;
import com.trading.stockmonitor.viewmodel.StockEntry;
import com.trading.stockmonitor.viewmodel.StockList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/** StockList with StockComparator: list order and stepping through search matches. */
@RunWith(RobolectricTestRunner.class)
public class StockListTest {
    private static StockEntry entry(String code, String name, int sbiRemaining, Condition... conditions) {
        Map<Securities, SecuritiesState> states =
                Collections.singletonMap(Securities.SBI, new SecuritiesState(Securities.SBI, true, false, sbiRemaining));
        return new StockEntry(code, name, 100, states, new HashSet<>(Arrays.asList(conditions)), null, null, null, null,
                LendingType.BOTH, LendingStatus.NONE, RuntimeEnvironment.getApplication());
    }

    private static List<String> codes(StockList list) {
        List<String> codes = new ArrayList<>();
        for (StockEntry entry : list.getStocks()) {
            codes.add(entry.getCode());
        }
        return codes;
    }

    @Test
    public void targetsSortRemainingThenZeroThenByCode() {
        // A condition with min 1000 and max 10000 on the same broker; the entries' remaining
        // counts are set below, within, at zero and above this range.
        Condition watch = new Condition(Securities.SBI, 1000, 10000, true, false);
        List<StockEntry> entries = Arrays.asList(
                entry("1301", "plain", 5000),
                entry("9433", "zero", 0, watch),
                entry("6758", "above max", 20000, watch),
                entry("7203", "remaining", 5000, watch));
        // With true the comparator groups entries: watched stocks with remaining in range first,
        // then watched ones at zero, then the rest, each group ordered by code; so 7203 (5000)
        // leads, 9433 (0) follows, and 1301 (unwatched) precedes 6758 (20000, above max) by code.
        StockList targets = new StockList(new StockComparator(true));
        targets.replaceAll(entries);
        assertEquals(Arrays.asList("7203", "9433", "1301", "6758"), codes(targets));
        // 9984 with 2000 falls in the first group and sorts after 7203 by code.
        targets.addStock(entry("9984", "remaining", 2000, watch));
        assertEquals(Arrays.asList("7203", "9984", "9433", "1301", "6758"), codes(targets));
        // A new entry for a listed code replaces it at its new place.
        targets.addStock(entry("1301", "now remaining", 3000, watch));
        // 1301, now watched with 3000 remaining, joins the first group and leads it by code; the
        // list still holds five entries.
        assertEquals(Arrays.asList("1301", "7203", "9984", "9433", "6758"), codes(targets));
        // The all-stocks list ignores the status groups.
        StockList all = new StockList(new StockComparator(false));
        all.replaceAll(entries);
        // By code alone: 1301, 6758, 7203, 9433.
        assertEquals(Arrays.asList("1301", "6758", "7203", "9433"), codes(all));
    }

    @Test
    public void matchStepsWrapAroundBothWays() {
        StockList list = new StockList(new StockComparator(false));
        list.replaceAll(Arrays.asList(entry("1001", "alpha", 0), entry("1002", "beta match", 0),
                entry("1003", "gamma", 0), entry("1004", "delta match", 0), entry("1005", "epsilon", 0)));
        for (StockEntry entry : list.getStocks()) {
            // After applySearch the entries at indices 1 and 3, whose names contain the query, are
            // the matches.
            entry.applySearch("match");
        }
        assertEquals(2, list.countMatching());
        // As the results show, the arguments are start index, direction and wrapping: forward from
        // 1 reaches 3, forward from 3 wraps to 1, and without wrapping nothing follows 3, giving
        // -1.
        assertEquals(3, list.findMatchIndex(1, true, true));
        assertEquals(1, list.findMatchIndex(3, true, true));
        assertEquals(-1, list.findMatchIndex(3, true, false));
        // Backward with no start gives the last match, 3; backward from 1 wraps around to 3.
        assertEquals(3, list.findMatchIndex(null, false, true));
        assertEquals(3, list.findMatchIndex(1, false, true));
        for (StockEntry entry : list.getStocks()) {
            entry.applySearch("zzz");
        }
        // No entry contains "zzz", so even with wrapping there is no match and -1 comes back.
        assertEquals(-1, list.findMatchIndex(null, true, true));
    }
}
