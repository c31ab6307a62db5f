/*
 * Starts the app over one stock, then stores a second stock page and uses the action menu's reload
 * to show it. It checks that the pull-to-refresh spinner is on at once and later stops. It then
 * holds the view model's read lock through readWith while starting another reload and opening a
 * row's detail, and expects no uncaught exceptions. swipeLayout finds the spinner by a depth-first
 * walk of the view tree.
 */
package com.trading.stockmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.billingclient.api.BillingClient;
import com.trading.stockmonitor.view.MainActivity;
import com.trading.stockmonitor.view.StockDetailFragment;
import com.trading.stockmonitor.viewmodel.StockViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * Reload from the action menu loads stocks added since start and stops the spinner; the screen may
 * be left while it runs.
 */
@RunWith(RobolectricTestRunner.class)
public class ReloadTest {
    @Before
    public void setUp() throws Exception {
        AppDriver.freshStore();
    }

    /** Taps the action menu icon and then the popup's button. */
    private static void pickAction(MainActivity activity, int buttonId) {
        // The icon is clicked through the activity shadow, which opens the popup that the next
        // line reads.
        shadowOf(activity).clickMenuItem(R.id.menu_action_menu);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(buttonId).performClick();
    }

    private static SwipeRefreshLayout swipeLayout(View view) {
        // The walk is depth-first in child order and returns the first SwipeRefreshLayout found,
        // or null when the tree has none.
        if (view instanceof SwipeRefreshLayout) {
            return (SwipeRefreshLayout) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SwipeRefreshLayout found = swipeLayout(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void reloadShowsStockAddedAfterStartAndMayBeLeft() {
        AppDriver.seed("1", AppDriver.stock("7203", "トヨタ自動車", null, 5000));
        BillingClient.testSetSubscribed(true);
        MainActivity activity = AppDriver.start();
        View screen = activity.getWindow().getDecorView();
        AppDriver.waitFor("all stocks", () -> AppDriver.shownList(screen) != null
                && AppDriver.texts(AppDriver.shownList(screen)).contains("トヨタ自動車"));

        // The second page is stored after start, so KDDI can reach the list only through the
        // reload.
        AppDriver.seed("2", AppDriver.stock("9433", "KDDI", null, 0));
        pickAction(activity, R.id.menu_reload);
        SwipeRefreshLayout spinner = swipeLayout(screen);
        // The spinner is checked immediately after the tap, before any waiting.
        assertTrue(spinner.isRefreshing());
        AppDriver.waitFor("the reloaded stock", () -> AppDriver.texts(AppDriver.shownList(screen)).contains("KDDI"));
        // Stopping is checked on its own, after the new row has appeared.
        AppDriver.waitFor("the spinner to stop", () -> !spinner.isRefreshing());

        // Holding the read lock keeps the next reload waiting until a row has opened its detail.
        StockViewModel model = ViewModelProviders.of(activity).get(StockViewModel.class);
        // AppDriver.uncaught must report an empty list for this block, so starting a reload and
        // opening the detail while the read lock is held must raise nothing.
        assertEquals(Collections.emptyList(), AppDriver.uncaught(activity, () -> model.readWith(it -> {
            pickAction(activity, R.id.menu_reload);
            AppDriver.shownList(screen).getChildAt(0).performClick();
            AppDriver.waitFor("the detail screen", () -> activity.getSupportFragmentManager()
                    .findFragmentById(R.id.container) instanceof StockDetailFragment);
            // The readWith block must return a value, and null is enough here.
            return null;
        })));
    }
}
