/*
 * Drives the saved-lists feature end to end through the action menu of a started activity. setUp
 * saves one target for the current identity before the activity starts, so start-up loads it and
 * reaches the MONITORING_TARGETS state that the tests wait for. openDialog, pickFirstRow and
 * waitForToast are the shared steps: a menu action opens an AlertDialog, the positive button
 * confirms it, and completion shows as a toast whose text the test polls for. The assertions then
 * read the stores directly, through the model's repository key and the identity id, not through
 * the screen.
 */
package com.trading.stockmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import androidx.lifecycle.ViewModelProviders;

import com.android.billingclient.api.BillingClient;
import com.trading.stockmonitor.cloud.CredentialsHolder;
import com.trading.stockmonitor.model.Condition;
import com.trading.stockmonitor.model.MonitoringTarget;
import com.trading.stockmonitor.model.MonitoringTargets;
import com.trading.stockmonitor.model.SavedMonitoringTargets;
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

import java.util.Collections;
import java.util.List;
import java.util.Set;

/** A subscriber saves the current targets under a name, restores them after a change and removes them. */
@RunWith(RobolectricTestRunner.class)
public class SavedListsTest {
    /**
     * The single target used throughout, code 7203 with one condition; the save and restore checks
     * compare whole sets against it, so it must equal what start-up loaded.
     */
    private final Set<MonitoringTarget> targets = Collections.singleton(new MonitoringTarget("7203",
            Collections.singleton(new Condition(Securities.SBI, 1000, 10000, true, false))));
    private String userId;
    private MainActivity activity;
    private StockViewModel model;

    @Before
    public void setUp() throws Exception {
        AppDriver.freshStore();
        AppDriver.seed("1", AppDriver.stock("7203", "トヨタ自動車", null, 5000));
        // The identity id keys the live targets; saving under it before the activity starts is
        // what gives start-up a target list to load.
        userId = CredentialsHolder.INSTANCE.getProvider().getIdentityId();
        new MonitoringTargets(userId, targets).save();
        // Subscribing before start keeps the billing screen away, so the action menu is reachable.
        BillingClient.testSetSubscribed(true);
        activity = AppDriver.start();
        model = ViewModelProviders.of(activity).get(StockViewModel.class);
        // Waiting for this state makes sure the saved target is loaded before any menu action
        // runs.
        AppDriver.waitFor("the targets", () -> model.getLoadState().get() == StockViewModel.LoadState.MONITORING_TARGETS);
    }

    @Test
    public void saveRestoreAndRemove() {
        AlertDialog save = openDialog(R.id.menu_save_targets);
        ((EditText) save.findViewById(R.id.name_input)).setText("list A");
        save.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast(R.string.save_targets_finished);
        // Saved lists are read under the model's repository key, not the identity id used for the
        // live targets.
        List<SavedMonitoringTargets> saved = SavedMonitoringTargets.Repository.fetchBy(model.getRepositoryKey());
        assertEquals(1, saved.size());
        assertEquals("list A", saved.get(0).getName());
        assertEquals(targets, saved.get(0).getMonitoringTargets());

        // Clearing all targets first makes the restore below meaningful: the stored targets must
        // be empty before it.
        AlertDialog clear = openDialog(R.id.menu_clear);
        clear.findViewById(R.id.clear_target_all).performClick();
        clear.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast(R.string.clear_target_finished);
        assertTrue(MonitoringTargets.Loader.load(userId).getMonitoringTargets().isEmpty());

        pickFirstRow(openDialog(R.id.menu_restore_saved_targets));
        waitForToast(R.string.restore_saved_targets_finished);
        assertEquals(targets, MonitoringTargets.Loader.load(userId).getMonitoringTargets());
        // One enabled entry shows the restored target reached the model as well as the store.
        assertEquals(1, model.getEnabledEntries().getStocks().size());

        pickFirstRow(openDialog(R.id.menu_remove_saved_targets));
        waitForToast(R.string.remove_saved_targets_finished);
        assertTrue(SavedMonitoringTargets.Repository.fetchBy(model.getRepositoryKey()).isEmpty());
    }

    @Test
    public void fortySavedListsShowTheLimitMessage() {
        // Forty lists go straight into the repository, skipping the dialog, to reach the count at
        // which the save dialog refuses another.
        for (int i = 0; i < 40; i++) {
            SavedMonitoringTargets.Repository.add(model.getRepositoryKey(), "list " + i, targets);
        }
        AlertDialog dialog = openDialog(R.id.menu_save_targets);
        String shown = AppDriver.texts(dialog.getWindow().getDecorView());
        assertTrue(shown, shown.contains(activity.getString(R.string.message_too_many_saved_targets)));
        // At the limit the dialog carries the message in place of the name field, so no input is
        // found.
        assertEquals(null, dialog.findViewById(R.id.name_input));
    }

    /** Presses the item of the action menu and waits for the dialog it opens. */
    private AlertDialog openDialog(int menuItem) {
        // getLatestDialog keeps returning the last dialog shown, so the previous one is remembered
        // and the wait demands a different AlertDialog that is showing.
        Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.menu_action_menu).performClick();
        // The menu items live in a popup window, not among the activity's views, so the item is
        // looked up in that popup's content view.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(menuItem).performClick();
        AppDriver.waitFor("the dialog", () -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Picks the first saved list and presses OK. */
    private static void pickFirstRow(AlertDialog dialog) {
        ListView list = dialog.findViewById(R.id.targetsList);
        // The rows may appear after the dialog shows, so the first row is awaited before it is
        // read.
        AppDriver.waitFor("the rows", () -> list.getChildCount() > 0);
        // The only list saved before this is called is "list A", so the first row must show it.
        assertTrue(AppDriver.texts(list.getChildAt(0)).contains("list A"));
        // performItemClick selects the row; the positive button then acts on that selection.
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private void waitForToast(int message) {
        // Compares the whole latest toast text with the resource string, so a toast left by an
        // earlier step with other text does not satisfy the wait.
        AppDriver.waitFor("the toast", () -> activity.getString(message).equals(ShadowToast.getTextOfLatestToast()));
    }
}
