package com.trading.stockmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.android.billingclient.api.BillingClient;
import com.trading.stockmonitor.cloud.CredentialsHolder;
import com.trading.stockmonitor.model.Condition;
import com.trading.stockmonitor.model.MonitoringTarget;
import com.trading.stockmonitor.model.MonitoringTargets;
import com.trading.stockmonitor.model.Securities;
import com.trading.stockmonitor.view.MainActivity;
import com.trading.stockmonitor.viewmodel.StockViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Collections;

/** Job 8: the clear dialog's "all" choice empties the stored targets. */
@RunWith(RobolectricTestRunner.class)
public class ClearTargetsTest {
    @Before
    public void setUp() throws Exception {
        AppDriver.freshStore();
    }

    @Test
    public void clearAllEmptiesStoredTargets() {
        // Vesting next month: clearing with the near months kept would leave it.
        Calendar nextMonth = Calendar.getInstance();
        nextMonth.add(Calendar.MONTH, 1);
        nextMonth.set(Calendar.DAY_OF_MONTH, 15);
        AppDriver.seed("1", AppDriver.stock("7203", "トヨタ自動車", nextMonth.getTime(), 5000));
        String userId = CredentialsHolder.INSTANCE.getProvider().getIdentityId();
        new MonitoringTargets(userId, Collections.singleton(new MonitoringTarget("7203",
                Collections.singleton(new Condition(Securities.SBI, 1000, 10000, true, false))))).save();
        BillingClient.testSetSubscribed(true);
        MainActivity activity = AppDriver.start();
        StockViewModel model = ViewModelProviders.of(activity).get(StockViewModel.class);
        AppDriver.waitFor("the targets", () -> model.getLoadState().get() == StockViewModel.LoadState.MONITORING_TARGETS);

        activity.findViewById(R.id.menu_action_menu).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.findViewById(R.id.menu_clear).performClick();
        AppDriver.waitFor("the clear dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.clear_target_all).performClick();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        AppDriver.waitFor("the toast", () -> activity.getString(R.string.clear_target_finished).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(MonitoringTargets.Loader.load(userId).getMonitoringTargets().isEmpty());
        assertEquals(0, model.getEnabledEntries().getStocks().size());
    }
}
