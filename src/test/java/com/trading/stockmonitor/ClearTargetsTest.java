/*
 * Seeds two stocks vesting one and seven months ahead and monitors both with the same SBI
 * condition. It starts the app as a subscriber and drives the action menu's clear dialog with the
 * keep-near option. The result is checked twice: once in the stored targets, read back under the
 * same identity id they were saved with, and once in the list text after AppDriver.idle.
 */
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

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The clear dialog's "keep the near months" choice removes only the targets vesting beyond the next five months. */
@RunWith(RobolectricTestRunner.class)
public class ClearTargetsTest {
    @Before
    public void setUp() throws Exception {
        // freshStore runs before each test, so stocks and targets from earlier tests cannot affect
        // what the clear leaves behind.
        AppDriver.freshStore();
    }

    @Test
    public void clearKeepingNearMonthsRemovesOnlyTheFarTarget() {
        // mid(1) and mid(7) lie on either side of the five-month cut, so 7203 must survive the
        // clear and 9433 must go.
        AppDriver.seed("1", AppDriver.stock("7203", "トヨタ自動車", AppDriver.mid(1).getTime(), 5000),
                AppDriver.stock("9433", "KDDI", AppDriver.mid(7).getTime(), 5000));
        String userId = CredentialsHolder.INSTANCE.getProvider().getIdentityId();
        // One condition is shared by both targets, so only the vesting dates decide which target
        // is removed.
        Condition condition = new Condition(Securities.SBI, 1000, 10000, true, false);
        new MonitoringTargets(userId, new HashSet<>(Arrays.asList(
                new MonitoringTarget("7203", Collections.singleton(condition)),
                new MonitoringTarget("9433", Collections.singleton(condition))))).save();
        BillingClient.testSetSubscribed(true);
        MainActivity activity = AppDriver.start();
        StockViewModel model = ViewModelProviders.of(activity).get(StockViewModel.class);
        // The menu is used only after the view model reports MONITORING_TARGETS, so the clear acts
        // on the two seeded targets.
        AppDriver.waitFor("the targets", () -> model.getLoadState().get() == StockViewModel.LoadState.MONITORING_TARGETS);

        activity.findViewById(R.id.menu_action_menu).performClick();
        // The action menu opens as a popup window, so its buttons are reached through
        // Robolectric's latest popup rather than the activity's views.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.findViewById(R.id.menu_clear).performClick();
        AppDriver.waitFor("the clear dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The keep-near option is selected before the positive button, which is what starts the
        // clear.
        dialog.findViewById(R.id.clear_target_prserve_near_items).performClick();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The finished toast marks the end of the clear, so the store is read only after it
        // appears.
        AppDriver.waitFor("the toast", () -> activity.getString(R.string.clear_target_finished).equals(ShadowToast.getTextOfLatestToast()));
        Set<String> stored = new HashSet<>();
        for (MonitoringTarget target : MonitoringTargets.Loader.load(userId).getMonitoringTargets()) {
            stored.add(target.getCode());
        }
        assertEquals(Collections.singleton("7203"), stored);
        AppDriver.idle();
        String listed = AppDriver.texts(AppDriver.shownList(activity.getWindow().getDecorView()));
        // listed is passed as the failure message, so a failing run shows the whole list text.
        assertTrue(listed, listed.contains("トヨタ自動車") && !listed.contains("KDDI"));
    }
}
