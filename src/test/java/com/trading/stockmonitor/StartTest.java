package com.trading.stockmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.trading.stockmonitor.cloud.CredentialsHolder;
import com.trading.stockmonitor.model.Condition;
import com.trading.stockmonitor.model.MonitoringTarget;
import com.trading.stockmonitor.model.MonitoringTargets;
import com.trading.stockmonitor.model.Securities;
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

import java.util.Collections;


/**
 * Job 1: start-up shows the billing screen to a non-subscriber, all stocks to a subscriber without
 * targets and the monitoring targets to one with a stored target.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() throws Exception {
        AppDriver.freshStore();
    }

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void unpaidUserSeesBillingScreen() {
        MainActivity activity = AppDriver.start();
        assertTrue(shown(activity) instanceof BillingFragment);
        assertTrue(activity.findViewById(R.id.agreement).isShown());
    }

    @Test
    public void subscriberSeesAllStocks() {
        AppDriver.seed("1", AppDriver.stock("7203", "トヨタ自動車", null, 5000), AppDriver.stock("9433", "KDDI", null, 0));
        BillingClient.testSetSubscribed(true);
        MainActivity activity = AppDriver.start();
        StockViewModel model = ViewModelProviders.of(activity).get(StockViewModel.class);
        AppDriver.waitFor("the stocks", () -> model.getLoadState().get() != StockViewModel.LoadState.LOADING);
        assertTrue(shown(activity) instanceof StockListFragment);
        assertEquals(StockViewModel.LoadState.ALL_STOCKS, model.getLoadState().get());
        RecyclerView list = AppDriver.shownList(activity.getWindow().getDecorView());
        assertEquals(2, list.getAdapter().getItemCount());
        String shown = AppDriver.texts(list);
        assertTrue(shown, shown.contains("トヨタ自動車") && shown.contains("KDDI"));
    }

    @Test
    public void subscriberWithTargetSeesMonitoringTargets() {
        AppDriver.seed("1", AppDriver.stock("7203", "トヨタ自動車", null, 5000), AppDriver.stock("9433", "KDDI", null, 0));
        new MonitoringTargets(CredentialsHolder.INSTANCE.getProvider().getIdentityId(), Collections.singleton(new MonitoringTarget("7203",
                Collections.singleton(new Condition(Securities.SBI, 1000, 10000, true, false))))).save();
        BillingClient.testSetSubscribed(true);
        MainActivity activity = AppDriver.start();
        StockViewModel model = ViewModelProviders.of(activity).get(StockViewModel.class);
        AppDriver.waitFor("the stocks", () -> model.getLoadState().get() != StockViewModel.LoadState.LOADING);
        assertEquals(StockViewModel.LoadState.MONITORING_TARGETS, model.getLoadState().get());
        AppDriver.waitFor("the targets list", () -> AppDriver.shownList(activity.getWindow().getDecorView()) != null);
        String shown = AppDriver.texts(AppDriver.shownList(activity.getWindow().getDecorView()));
        assertTrue(shown, shown.contains("トヨタ自動車") && !shown.contains("KDDI"));
    }
}
