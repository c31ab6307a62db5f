/*
 * Opens a stock's detail screen from the all-stocks list, switches monitoring on, types a min and
 * max into one broker's condition editor and saves. setUp seeds 7203 with states for two brokers
 * and 9433 without targets, subscribes, and waits for ALL_STOCKS. openDetail finds a row by its
 * text, editors finds a broker's min and max fields by walking the view tree, and storedTargets
 * reads what was saved for the current identity, so each test checks both the screen and the
 * store. The tests cover a successful save, a rejected condition, and leaving the screen while the
 * save is held back by the view model's read lock.
 */
package com.trading.stockmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.android.billingclient.api.BillingClient;
import com.trading.stockmonitor.cloud.CredentialsHolder;
import com.trading.stockmonitor.model.Condition;
import com.trading.stockmonitor.model.LendingStatus;
import com.trading.stockmonitor.model.LendingType;
import com.trading.stockmonitor.model.MonitoringTargets;
import com.trading.stockmonitor.model.Securities;
import com.trading.stockmonitor.model.SecuritiesState;
import com.trading.stockmonitor.model.Stock;
import com.trading.stockmonitor.view.MainActivity;
import com.trading.stockmonitor.view.StockDetailFragment;
import com.trading.stockmonitor.view.StockListFragment;
import com.trading.stockmonitor.view.widgets.SecuritiesSettingView;
import com.trading.stockmonitor.viewmodel.StockViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/** A row opens the stock's detail screen, whose conditions are validated and saved. */
@RunWith(RobolectricTestRunner.class)
public class StockDetailTest {
    private MainActivity activity;
    private StockViewModel model;

    @Before
    public void setUp() throws Exception {
        AppDriver.freshStore();
        Map<Securities, SecuritiesState> states = new EnumMap<>(Securities.class);
        // Both brokers get states so the detail screen has condition editors for them; the second
        // one's editor is the one the tests fill.
        states.put(Securities.SBI, new SecuritiesState(Securities.SBI, true, false, 5000));
        states.put(Securities.RAKUTEN, new SecuritiesState(Securities.RAKUTEN, true, false, 250));
        AppDriver.seed("1", new Stock("7203", 100, "トヨタ自動車", null, states, null, null, null, LendingType.BOTH, LendingStatus.NONE),
                AppDriver.stock("9433", "KDDI", null, 0));
        BillingClient.testSetSubscribed(true);
        activity = AppDriver.start();
        model = ViewModelProviders.of(activity).get(StockViewModel.class);
        // No targets are saved, so start-up ends in ALL_STOCKS and the detail screen is reached
        // from the full list.
        AppDriver.waitFor("the stocks", () -> model.getLoadState().get() == StockViewModel.LoadState.ALL_STOCKS);
    }

    @Test
    public void savedConditionIsStoredAndListed() {
        View detail = openDetail("トヨタ自動車");
        // Monitoring is switched on before the broker's condition is entered and saved.
        AppDriver.find(detail, activity.getString(R.string.switch_monitoring)).performClick();
        List<EditText> rakuten = editors(detail, activity.getString(R.string.securities_name_rakuten));
        // The editors list holds the min first, then the max, in view-tree order.
        rakuten.get(0).setText("200");
        // More digits than an int holds are capped at the largest quantity.
        rakuten.get(1).setText("99999999999");
        // The input is capped: eleven digits exceed an int, and the field shows 9999900 instead.
        assertEquals("9999900", rakuten.get(1).getText().toString());
        // The max is set back to 300 so the saved condition spans 200 to 300.
        rakuten.get(1).setText("300");
        AppDriver.find(detail, activity.getString(R.string.save_button)).performClick();

        AppDriver.waitFor("the toast", () -> activity.getString(R.string.save_finished).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(storedTargets().getMonitoringTargetByCode("7203").getConditions()
                .contains(new Condition(Securities.RAKUTEN, 200, 300, true, true)));
        // After a save the screen returns to the list; its view must exist before the tab is
        // pressed.
        AppDriver.waitFor("the list", () -> shown() instanceof StockListFragment && shown().getView() != null);
        activity.findViewById(R.id.navigation_monitoring_targets).performClick();
        // The targets tab loads the MONITORING_TARGETS state, in which only 7203, the stock with a
        // saved condition, is listed.
        AppDriver.waitFor("the targets", () -> model.getLoadState().get() == StockViewModel.LoadState.MONITORING_TARGETS
                && AppDriver.shownList(activity.getWindow().getDecorView()) != null);
        String listed = AppDriver.texts(AppDriver.shownList(activity.getWindow().getDecorView()));
        assertTrue(listed, listed.contains("トヨタ自動車") && !listed.contains("KDDI"));
    }

    @Test
    public void minAboveMaxShowsErrorAndBackSavesNothing() {
        View detail = openDetail("トヨタ自動車");
        AppDriver.find(detail, activity.getString(R.string.switch_monitoring)).performClick();
        List<EditText> rakuten = editors(detail, activity.getString(R.string.securities_name_rakuten));
        rakuten.get(0).setText("500");
        // A min of 500 above the max of 300 is rejected.
        rakuten.get(1).setText("300");
        AppDriver.find(detail, activity.getString(R.string.save_button)).performClick();

        // The error message starts with the broker name, so it tells which editor is wrong.
        String message = activity.getString(R.string.securities_name_rakuten) + activity.getString(R.string.msg_illegal_condition);
        AppDriver.waitFor("the message", () -> ShadowDialog.getLatestDialog() != null
                && AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(message));
        // The rejected save writes nothing for 7203.
        assertNull(storedTargets().getMonitoringTargetByCode("7203"));

        Dialog dialog = ShadowDialog.getLatestDialog();
        AppDriver.find(dialog.getWindow().getDecorView(), activity.getString(R.string.close_button)).performClick();
        // Leaving by back after the error also stores nothing, and no entry becomes enabled.
        AppDriver.find(detail, activity.getString(R.string.back_button)).performClick();
        AppDriver.waitFor("the list", () -> shown() instanceof StockListFragment);
        assertNull(storedTargets().getMonitoringTargetByCode("7203"));
        assertEquals(0, model.getEnabledEntries().getStocks().size());
    }

    @Test
    public void leavingWhileSavingStillStores() {
        View detail = openDetail("トヨタ自動車");
        AppDriver.find(detail, activity.getString(R.string.switch_monitoring)).performClick();
        List<EditText> rakuten = editors(detail, activity.getString(R.string.securities_name_rakuten));
        rakuten.get(0).setText("200");
        rakuten.get(1).setText("300");
        // Holding the read lock keeps the save waiting until the screen is left.
        assertEquals(Collections.emptyList(), AppDriver.uncaught(activity, () -> model.readWith(it -> {
            AppDriver.find(detail, activity.getString(R.string.save_button)).performClick();
            AppDriver.find(detail, activity.getString(R.string.back_button)).performClick();
            AppDriver.waitFor("the list", () -> shown() instanceof StockListFragment);
            return null;
        })));
        // Once readWith returns and the lock is free, the held-back save completes and the
        // condition is stored.
        assertTrue(storedTargets().getMonitoringTargetByCode("7203").getConditions()
                .contains(new Condition(Securities.RAKUTEN, 200, 300, true, true)));
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static MonitoringTargets storedTargets() {
        // Reads the targets under the same identity id the app saves them with.
        return MonitoringTargets.Loader.load(CredentialsHolder.INSTANCE.getProvider().getIdentityId());
    }

    /** Taps the row showing the name and waits for the detail screen. */
    private View openDetail(String name) {
        View decor = activity.getWindow().getDecorView();
        // Rows appear after loading, so at least one must exist before the loop reads them.
        AppDriver.waitFor("the rows", () -> AppDriver.shownList(decor).getChildCount() > 0);
        ViewGroup list = AppDriver.shownList(decor);
        // Every row whose text contains the name is clicked; with the distinct names seeded here
        // that is one row.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.texts(list.getChildAt(i)).contains(name)) {
                list.getChildAt(i).performClick();
            }
        }
        AppDriver.waitFor("the detail screen", () -> shown() instanceof StockDetailFragment && shown().getView() != null);
        // One more idle lets the detail screen's contents settle before the test reads its views.
        AppDriver.idle();
        return shown().getView();
    }

    /** The min and max inputs of the broker's condition editor. */
    private static List<EditText> editors(View root, String broker) {
        List<EditText> found = new ArrayList<>();
        // A SecuritiesSettingView is taken only when its joined text begins with the broker name
        // and a newline, so the name must be its whole first line; a matching editor is collected
        // and not searched further.
        if (root instanceof SecuritiesSettingView && AppDriver.texts(root).startsWith(broker + "\n")) {
            collect(root, found);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(editors(((ViewGroup) root).getChildAt(i), broker));
            }
        }
        return found;
    }

    private static void collect(View root, List<EditText> found) {
        // Collects EditTexts depth-first in child order, which puts the min before the max.
        if (root instanceof EditText) {
            found.add((EditText) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                collect(((ViewGroup) root).getChildAt(i), found);
            }
        }
    }
}
