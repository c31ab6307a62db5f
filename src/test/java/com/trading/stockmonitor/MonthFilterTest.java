/*
 * Seeds four stocks and applies the action menu's next-month filter. One vests mid this month, one
 * mid next month, one on the first of next month, and one has no date. The test checks the toolbar
 * title, built from next month's number and a string resource. It also checks that the list
 * narrows from four items to the two next-month stocks.
 */
package com.trading.stockmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.trading.stockmonitor.view.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Date;

/** The "next month" filter lists only the stocks vesting next month and retitles the screen. */
@RunWith(RobolectricTestRunner.class)
public class MonthFilterTest {
    @Before
    public void setUp() throws Exception {
        AppDriver.freshStore();
    }

    @Test
    public void nextMonthShowsOnlyStocksVestingNextMonth() {
        Date thisMonth = AppDriver.mid(0).getTime();
        Calendar nextMonth = AppDriver.mid(1);
        // Vesting dates are stored as days, so the first of next month counts from 00:00.
        Calendar firstOfNextMonth = AppDriver.mid(1);
        // firstOfNextMonth is its own Calendar, so moving its day leaves nextMonth unchanged.
        firstOfNextMonth.set(Calendar.DAY_OF_MONTH, 1);
        AppDriver.seed("1", AppDriver.stock("1301", "極洋", thisMonth, 5000),
                AppDriver.stock("7203", "トヨタ自動車", nextMonth.getTime(), 5000), AppDriver.stock("9433", "KDDI", null, 5000),
                AppDriver.stock("6758", "ソニーグループ", firstOfNextMonth.getTime(), 5000));
        BillingClient.testSetSubscribed(true);
        MainActivity activity = AppDriver.start();
        View screen = activity.getWindow().getDecorView();
        // Waiting for four items makes sure every seeded stock, including the undated one, is
        // listed before filtering.
        AppDriver.waitFor("all stocks", () -> AppDriver.shownList(screen) != null
                && AppDriver.shownList(screen).getAdapter().getItemCount() == 4);

        // The menu icon is clicked through the activity shadow's clickMenuItem, and the popup's
        // button is then reached through the latest popup window.
        shadowOf(activity).clickMenuItem(R.id.menu_action_menu);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.menu_show_next_month).performClick();
        // Calendar.MONTH is zero-based, so 1 is added; a next month of June gives 6 before the
        // resource suffix.
        String title = (nextMonth.get(Calendar.MONTH) + 1) + activity.getString(R.string.title_n_month_stocks);
        AppDriver.waitFor("the next month's title", () -> title.equals(String.valueOf(activity.getToolBar().getTitle())));
        AppDriver.idle();
        // The count drops from four to two, because this month's stock and the undated one are
        // filtered out.
        assertEquals(2, AppDriver.shownList(screen).getAdapter().getItemCount());
        String shown = AppDriver.texts(AppDriver.shownList(screen));
        assertTrue(shown, shown.contains("トヨタ自動車") && shown.contains("ソニーグループ"));
    }
}
