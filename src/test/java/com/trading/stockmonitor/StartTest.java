/*
 * Starts the activity under two set-ups and checks which fragment fills R.id.container. Without a
 * subscription nothing else is prepared and the billing screen shows; with a subscription and
 * seeded stocks but no saved targets, start-up settles in the ALL_STOCKS state and lists every
 * stock. shown reads the container's current fragment for both tests.
 */
package com.trading.stockmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.trading.stockmonitor.view.BillingFragment;
import com.trading.stockmonitor.view.MainActivity;
import com.trading.stockmonitor.view.StockListFragment;
import com.trading.stockmonitor.viewmodel.StockViewModel;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/**
 * Start-up shows the billing screen to a non-subscriber and all stocks to a subscriber without
 * targets.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() throws Exception {
        // Runs before any seeding or subscribing in each test.
        AppDriver.freshStore();
    }

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void unpaidUserSeesBillingScreen() {
        MainActivity activity = AppDriver.start();
        assertTrue(shown(activity) instanceof BillingFragment);
        // The agreement control must be visible, not merely present in the layout.
        assertTrue(activity.findViewById(R.id.agreement).isShown());
    }

    @Test
    public void subscriberSeesAllStocks() {
        // Codes may carry a letter, as 130A does; it sorts by its digits, ahead of the others.
        AppDriver.seed("1", AppDriver.stock("7203", "トヨタ自動車", null, 5000), AppDriver.stock("9433", "KDDI", null, 0),
                AppDriver.stock("130A", "新規上場", null, 5000));
        BillingClient.testSetSubscribed(true);
        MainActivity activity = AppDriver.start();
        StockViewModel model = ViewModelProviders.of(activity).get(StockViewModel.class);
        // Waiting only for loading to end lets the next assertions see which state start-up chose.
        AppDriver.waitFor("the stocks", () -> model.getLoadState().get() != StockViewModel.LoadState.LOADING);
        assertTrue(shown(activity) instanceof StockListFragment);
        // No targets were saved, so start-up lands on all stocks.
        assertEquals(StockViewModel.LoadState.ALL_STOCKS, model.getLoadState().get());
        RecyclerView list = AppDriver.shownList(activity.getWindow().getDecorView());
        assertEquals(3, list.getAdapter().getItemCount());
        String shown = AppDriver.texts(list);
        // "130A" sorts before "7203" by its digits, so its index in the joined text is lower; the
        // joined text doubles as the failure message.
        assertTrue(shown, shown.indexOf("130A  新規上場") >= 0 && shown.indexOf("130A") < shown.indexOf("トヨタ自動車"));
        // The third row, 9433, is scrolled into view before its text is read, since a RecyclerView
        // only has child views for laid-out rows.
        list.scrollToPosition(2);
        AppDriver.idle();
        assertTrue(AppDriver.texts(list).contains("KDDI"));
    }
}
