/*
 * Seeds stocks that have only a Rakuten remaining count, then drives the bottom navigation between
 * the monitoring-targets list and the all-stocks list. The first test monitors only 7203 and
 * checks which names and counts each tab shows as it switches. The second has no targets and
 * expects the no-targets message instead of a list. listText gives an empty string when no list is
 * shown, so the waitFor checks can poll while the screen changes.
 */
package com.trading.stockmonitor;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.trading.stockmonitor.cloud.CredentialsHolder;
import com.trading.stockmonitor.model.Condition;
import com.trading.stockmonitor.model.LendingStatus;
import com.trading.stockmonitor.model.LendingType;
import com.trading.stockmonitor.model.MonitoringTarget;
import com.trading.stockmonitor.model.MonitoringTargets;
import com.trading.stockmonitor.model.Securities;
import com.trading.stockmonitor.model.SecuritiesState;
import com.trading.stockmonitor.model.Stock;
import com.trading.stockmonitor.view.MainActivity;
import com.trading.stockmonitor.view.widgets.StockListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The bottom navigation switches between the monitoring targets and all stocks. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    @Before
    public void setUp() throws Exception {
        AppDriver.freshStore();
    }

    /** A stock with the given remaining count at Rakuten, which shows the count itself. */
    private static Stock rakutenStock(String code, String name, int remaining) {
        // The stock has no vesting date, no extras, and a state only at Rakuten, with its flags
        // true and false.
        return new Stock(code, 100, name, null,
                Collections.singletonMap(Securities.RAKUTEN, new SecuritiesState(Securities.RAKUTEN, true, false, remaining)),
                null, null, null, LendingType.BOTH, LendingStatus.NONE);
    }

    private static String listText(View screen) {
        StockListView list = AppDriver.shownList(screen);
        // shownList can be null, for example while the no-targets message is shown, and that case
        // maps to an empty string.
        return list == null ? "" : AppDriver.texts(list);
    }

    @Test
    public void bottomNavigationSwitchesLists() {
        // 120000 is expected to appear as 12万 and 500 as written.
        AppDriver.seed("1", rakutenStock("7203", "トヨタ自動車", 120000), rakutenStock("9433", "KDDI", 500));
        String userId = CredentialsHolder.INSTANCE.getProvider().getIdentityId();
        new MonitoringTargets(userId, Collections.singleton(new MonitoringTarget("7203",
                Collections.singleton(new Condition(Securities.RAKUTEN, 100, 200000, true, false))))).save();
        BillingClient.testSetSubscribed(true);
        MainActivity activity = AppDriver.start();
        View screen = activity.getWindow().getDecorView();

        AppDriver.waitFor("the monitoring targets", () -> listText(screen).contains("トヨタ自動車"));
        String shown = listText(screen);
        // The monitoring-targets list is shown first and holds only the monitored 7203.
        assertTrue(shown, shown.contains("12万") && !shown.contains("KDDI"));

        activity.findViewById(R.id.navigation_all_stocks).performClick();
        AppDriver.waitFor("all stocks", () -> listText(screen).contains("KDDI"));
        shown = listText(screen);
        // The all-stocks list shows both stocks with their counts, 12万 for 7203 and 500 for KDDI.
        assertTrue(shown, shown.contains("トヨタ自動車") && shown.contains("12万") && shown.contains("500"));

        activity.findViewById(R.id.navigation_monitoring_targets).performClick();
        AppDriver.waitFor("the monitoring targets again",
                () -> listText(screen).contains("トヨタ自動車") && !listText(screen).contains("KDDI"));
    }

    @Test
    public void monitoringTargetsWithoutTargetsShowTheMessage() {
        AppDriver.seed("1", rakutenStock("9433", "KDDI", 500));
        BillingClient.testSetSubscribed(true);
        MainActivity activity = AppDriver.start();
        View screen = activity.getWindow().getDecorView();
        // KDDI must be listed before the tab is switched, so the switch starts from a loaded
        // screen.
        AppDriver.waitFor("all stocks", () -> listText(screen).contains("KDDI"));

        activity.findViewById(R.id.navigation_monitoring_targets).performClick();
        String message = activity.getString(R.string.message_no_targets);
        AppDriver.waitFor("the no-targets message", () -> AppDriver.texts(screen).contains(message));
        // No list is shown alongside the message.
        assertNull(AppDriver.shownList(screen));
    }
}
