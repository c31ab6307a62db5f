/*
 * Fills the signed-in user's stored targets with 500 codes, 1000 through 1499, then turns on
 * monitoring for a stock outside them and saves an SBI condition, which must fail. One failure is
 * checked three ways: a dialog with the too-many-targets message, a single ErrorLog row typed as
 * TooManyItemsException, and no 7203 target in the store. editors walks the detail view for the
 * SBI inputs, and shown returns the fragment in the container.
 */
package com.trading.stockmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBScanExpression;
import com.android.billingclient.api.BillingClient;
import com.trading.stockmonitor.cloud.CredentialsHolder;
import com.trading.stockmonitor.cloud.DynamoMapperFactory;
import com.trading.stockmonitor.model.Condition;
import com.trading.stockmonitor.model.ErrorLog;
import com.trading.stockmonitor.model.MonitoringTarget;
import com.trading.stockmonitor.model.MonitoringTargets;
import com.trading.stockmonitor.model.Securities;
import com.trading.stockmonitor.model.exceptions.TooManyItemsException;
import com.trading.stockmonitor.view.MainActivity;
import com.trading.stockmonitor.view.StockDetailFragment;
import com.trading.stockmonitor.view.widgets.SecuritiesSettingView;
import com.trading.stockmonitor.viewmodel.StockViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A failing store call shows the error dialog and stores an ErrorLog row. The user causes
 * one by adding a target to a full list (500 targets).
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorsTest {
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        AppDriver.freshStore();
        AppDriver.seed("1", AppDriver.stock("7203", "トヨタ自動車", null, 5000));
        Set<MonitoringTarget> full = new HashSet<>();
        // Codes 1000 to 1499 give exactly 500 targets, none of them 7203, so saving 7203 would
        // make a 501st.
        for (int code = 1000; code < 1500; code++) {
            full.add(new MonitoringTarget(String.valueOf(code), Collections.singleton(new Condition(Securities.SBI, 1, 2, true, false))));
        }
        // The full set is saved under the same identity id the app reads, so the app starts over
        // the full list.
        new MonitoringTargets(CredentialsHolder.INSTANCE.getProvider().getIdentityId(), full).save();
        BillingClient.testSetSubscribed(true);
        activity = AppDriver.start();
        StockViewModel model = ViewModelProviders.of(activity).get(StockViewModel.class);
        // The test waits for ALL_STOCKS, whose list shows the single seeded stock, 7203.
        AppDriver.waitFor("the stocks", () -> model.getLoadState().get() == StockViewModel.LoadState.ALL_STOCKS);
    }

    @Test
    public void targetBeyondTheLimitShowsErrorAndLogsIt() {
        ViewGroup list = AppDriver.shownList(activity.getWindow().getDecorView());
        AppDriver.waitFor("the row", () -> list.getChildCount() > 0);
        // The first row is 7203, the only seeded stock.
        list.getChildAt(0).performClick();
        AppDriver.waitFor("the detail screen", () -> shown() instanceof StockDetailFragment && shown().getView() != null);
        // idle runs before the detail view is searched, so its widgets are in place.
        AppDriver.idle();
        View detail = shown().getView();
        // Monitoring is switched on before the inputs are filled and saved.
        AppDriver.find(detail, activity.getString(R.string.switch_monitoring)).performClick();
        List<EditText> sbi = new ArrayList<>();
        editors(detail, activity.getString(R.string.securities_name_sbi), sbi);
        // The first input found is used as the min and the second as the max, giving the range 100
        // to 1000.
        sbi.get(0).setText("100");
        sbi.get(1).setText("1000");
        AppDriver.find(detail, activity.getString(R.string.save_button)).performClick();

        String message = activity.getString(R.string.msg_too_many_monitoring_targets);
        AppDriver.waitFor("the error dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(message));
        // The log row is awaited separately from the dialog, because it may be written later.
        AppDriver.waitFor("the error log", () -> !errorLogs().isEmpty());
        List<ErrorLog> logs = errorLogs();
        assertEquals(1, logs.size());
        // The stored type is the exception class's toString form, "class " followed by the full
        // name.
        assertEquals(TooManyItemsException.class.toString(), logs.get(0).getType());
        // The failed save left no target for 7203.
        assertNull(MonitoringTargets.Loader.load(CredentialsHolder.INSTANCE.getProvider().getIdentityId()).getMonitoringTargetByCode("7203"));
    }

    private static List<ErrorLog> errorLogs() {
        // A scan with an empty expression reads every ErrorLog row.
        return DynamoMapperFactory.INSTANCE.createMapper().scan(ErrorLog.class, new DynamoDBScanExpression());
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Collects the min and max inputs of the broker's condition editor. */
    private static void editors(View root, String broker, List<EditText> found) {
        // Collecting stops after two inputs, so only the first min and max found are kept.
        if (root instanceof EditText && found.size() < 2) {
            found.add((EditText) root);
        } else if (root instanceof SecuritiesSettingView && !AppDriver.texts(root).startsWith(broker + "\n")) {
            return;
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                editors(((ViewGroup) root).getChildAt(i), broker, found);
            }
        }
    }
}
