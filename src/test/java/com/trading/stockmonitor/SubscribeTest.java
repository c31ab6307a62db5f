/*
 * Starts a non-subscriber on the billing screen, ticks the agreement and presses the agree button
 * twice. The first press buys nothing, so the billing screen stays and no repository key is set;
 * after BillingClient.testSetNextPurchaseSucceeds(true) the second press leads to the stock list
 * in the ALL_STOCKS state with a key set. shown reads the container's current fragment.
 */
package com.trading.stockmonitor;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.android.billingclient.api.BillingClient;
import com.trading.stockmonitor.view.BillingFragment;
import com.trading.stockmonitor.view.MainActivity;
import com.trading.stockmonitor.view.StockListFragment;
import com.trading.stockmonitor.viewmodel.StockViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The billing screen's checkbox and agree button start the purchase flow; a purchase opens the lists. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeTest {
    private MainActivity activity;
    private StockViewModel model;

    @Before
    public void setUp() throws Exception {
        AppDriver.freshStore();
        AppDriver.seed("1", AppDriver.stock("7203", "トヨタ自動車", null, 5000));
        activity = AppDriver.start();
        model = ViewModelProviders.of(activity).get(StockViewModel.class);
        // The billing screen's view must exist before the test looks up its controls.
        AppDriver.waitFor("the billing screen", () -> shown() instanceof BillingFragment && shown().getView() != null);
    }

    @Test
    public void purchaseOpensTheLists() {
        View screen = shown().getView();
        // The agreement is ticked before the agree button is pressed.
        screen.findViewById(R.id.agreement).performClick();
        View agree = AppDriver.find(screen, activity.getString(R.string.agree_button));
        agree.performClick();
        AppDriver.idle();
        assertTrue(shown() instanceof BillingFragment);
        // No key yet: without a successful purchase the lists stay closed.
        assertNull(model.getRepositoryKey());

        // Only the next purchase is set to succeed, so the same button is pressed once more.
        BillingClient.testSetNextPurchaseSucceeds(true);
        agree.performClick();
        AppDriver.waitFor("the lists", () -> shown() instanceof StockListFragment
                && model.getLoadState().get() == StockViewModel.LoadState.ALL_STOCKS);
        // A successful purchase sets the repository key, the key saved lists are stored under.
        assertNotNull(model.getRepositoryKey());
        String listed = AppDriver.texts(AppDriver.shownList(activity.getWindow().getDecorView()));
        assertTrue(listed, listed.contains("トヨタ自動車"));
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
