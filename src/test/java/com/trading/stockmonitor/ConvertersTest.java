/*
 * Round-trips each model type through its converter's marshall and unmarshall, and pins the exact
 * text for Condition and SecuritiesState so any change to the stored form fails a test. The
 * malformed cases record each converter's failure mode. Condition, SecuritiesState and Stock give
 * null for empty or unrecognised text. MonitoringTarget drops bad conditions but needs its colon.
 * An unknown lending type code in a Stock row throws.
 */
package com.trading.stockmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.trading.stockmonitor.model.Condition;
import com.trading.stockmonitor.model.LendingStatus;
import com.trading.stockmonitor.model.LendingType;
import com.trading.stockmonitor.model.MonitoringTarget;
import com.trading.stockmonitor.model.Securities;
import com.trading.stockmonitor.model.SecuritiesState;
import com.trading.stockmonitor.model.Stock;
import com.trading.stockmonitor.model.converters.ConditionConverter;
import com.trading.stockmonitor.model.converters.MonitoringTargetConverter;
import com.trading.stockmonitor.model.converters.SecuritiesStateConverter;
import com.trading.stockmonitor.model.converters.StockConverter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.Executors;

/** The stored string forms (android.util.Base64 needs Robolectric) and what malformed input gives. */
@RunWith(RobolectricTestRunner.class)
public class ConvertersTest {
    private final ConditionConverter conditions = new ConditionConverter();
    private final MonitoringTargetConverter targets = new MonitoringTargetConverter();
    private final SecuritiesStateConverter states = new SecuritiesStateConverter();
    private final StockConverter stocks = new StockConverter();

    @Test
    public void conditionIsCodeMinMaxActiveNotify() {
        Condition condition = new Condition(Securities.SBI, 1000, 10000, true, false);
        // 1000 and 10000 as six-character Base64 ints.
        assertEquals("SAAAD6AAAAnEATF", conditions.marshall(condition));
        // unmarshall takes the target class as well as the text.
        assertEquals(condition, conditions.unmarshall(Condition.class, "SAAAD6AAAAnEATF"));
        // The notify flag is optional and reads as false when absent.
        assertFalse(conditions.unmarshall(Condition.class, "GAAAD6AAAAnEAT").getNotifyAfterLiberationPrevDate());
        // Empty text and text the converter does not recognise both give null rather than an
        // exception.
        assertNull(conditions.unmarshall(Condition.class, ""));
        assertNull(conditions.unmarshall(Condition.class, "XAAAD6AAAAnEATF"));
    }

    @Test
    public void monitoringTargetKeepsItsParseableConditions() {
        Condition sbi = new Condition(Securities.SBI, 1000, 10000, true, true);
        Condition rakuten = new Condition(Securities.RAKUTEN, 100, 500, false, false);
        MonitoringTarget target = new MonitoringTarget("7203", new HashSet<>(Arrays.asList(sbi, rakuten)));
        // The conditions sit in a HashSet, so equality after the round trip does not depend on
        // their order.
        assertEquals(target, targets.unmarshall(MonitoringTarget.class, targets.marshall(target)));
        // A malformed condition is dropped and a repeated one collapses.
        String sbiStr = conditions.marshall(sbi);
        assertEquals(new MonitoringTarget("9433", Collections.singleton(sbi)),
                targets.unmarshall(MonitoringTarget.class, "9433:" + sbiStr + ",garbage," + sbiStr));
        // A code followed by a colon and nothing else gives an empty condition set, while a code
        // with no colon gives null.
        assertEquals(new MonitoringTarget("9433", Collections.emptySet()), targets.unmarshall(MonitoringTarget.class, "9433:"));
        assertNull(targets.unmarshall(MonitoringTarget.class, "9433"));
        assertNull(targets.unmarshall(MonitoringTarget.class, ""));
    }

    @Test
    public void securitiesStateIsCodeFlagsRemaining() {
        SecuritiesState state = new SecuritiesState(Securities.KABUCOM, false, true, 123456);
        // The exact text is pinned for this broker, these two flags and a remaining count of
        // 123456.
        assertEquals("KFTAAHiQA", states.marshall(state));
        assertEquals(state, states.unmarshall(SecuritiesState.class, "KFTAAHiQA"));
        // A one-character change from the valid text gives null.
        assertNull(states.unmarshall(SecuritiesState.class, "KFXAAHiQA"));
        assertNull(states.unmarshall(SecuritiesState.class, ""));
    }

    @Test
    public void stockRoundTripsWithAndWithoutItsOptionalFields() throws Exception {
        Map<Securities, SecuritiesState> map = new EnumMap<>(Securities.class);
        map.put(Securities.SBI, new SecuritiesState(Securities.SBI, true, false, 1000));
        map.put(Securities.SMBC, new SecuritiesState(Securities.SMBC, true, true, 0));
        // Month 2 is March, and this stock fills every optional field: the date, states at two
        // brokers, and the numeric and text extras.
        Stock full = new Stock("7203", 100, "トヨタ自動車", new GregorianCalendar(2026, 2, 31).getTime(), map,
                300, "0.5", "1.2", LendingType.BOTH, LendingStatus.WARNING);
        assertEquals(full, stocks.unmarshall(Stock.class, stocks.marshall(full)));
        // A locale with its own digits still writes the date in ASCII; a new thread makes its own
        // date format.
        Locale locale = Locale.getDefault();
        // An Arabic default locale formats numbers with its own digits unless the converter pins
        // the format.
        Locale.setDefault(new Locale("ar"));
        // marshall runs on a fresh thread so that any per-thread date format is built under the
        // Arabic default. The default is restored before asserting, so a failed assertion does not
        // leave the locale set for later tests.
        String arabic = Executors.newSingleThreadExecutor().submit(() -> stocks.marshall(full)).get();
        Locale.setDefault(locale);
        assertEquals(full, stocks.unmarshall(Stock.class, arabic));
        // The bare stock has no date, no broker states and null extras, to check that absent
        // fields round-trip.
        Stock bare = new Stock("9433", 100, "KDDI", null, Collections.emptyMap(),
                null, null, null, LendingType.NONE, LendingStatus.NONE);
        assertEquals(bare, stocks.unmarshall(Stock.class, stocks.marshall(bare)));
    }

    @Test
    public void stockRejectsMalformedRows() {
        // An unparseable broker state is dropped; the stock stays.
        Stock stock = stocks.unmarshall(Stock.class, "9433:AAAAZA:garbage,SFTAAAD6A:20260331:KDDI");
        // Only the parseable SBI state remains in the map.
        assertEquals(Collections.singleton(Securities.SBI), stock.getSecuritiesStates().keySet());
        // A date that is not eight digits gives null.
        assertNull(stocks.unmarshall(Stock.class, "9433:AAAAZA::2026033:KDDI"));
        assertNull(stocks.unmarshall(Stock.class, ""));
        // An unknown lending type code throws.
        assertThrows(NoSuchElementException.class,
                () -> stocks.unmarshall(Stock.class, "9433:AAAAZA::20260331:KDDI::::Q:"));
    }
}
