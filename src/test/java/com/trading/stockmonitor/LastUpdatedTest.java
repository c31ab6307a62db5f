/*
 * Starts the app over one seeded stock page, opens the last-updated dialog from the action menu,
 * and checks each broker's name and time in order. The default time zone is set to Asia/Tokyo
 * before each test and restored after it. That way the times the dialog formats match the expected
 * text on any machine.
 */
package com.trading.stockmonitor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import androidx.lifecycle.ViewModelProviders;

import com.android.billingclient.api.BillingClient;
import com.trading.stockmonitor.view.MainActivity;
import com.trading.stockmonitor.viewmodel.StockViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.TimeZone;

/** The last-updated dialog shows each broker's time from the stored stock pages. */
@RunWith(RobolectricTestRunner.class)
public class LastUpdatedTest {
    private TimeZone zone;

    @Before
    public void setUp() throws Exception {
        // The machine's zone is saved so tearDown can restore it for later tests.
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        AppDriver.freshStore();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void dialogShowsBrokersTimes() {
        AppDriver.seed("1", AppDriver.stock("7203", "トヨタ自動車", null, 5000));
        BillingClient.testSetSubscribed(true);
        MainActivity activity = AppDriver.start();
        StockViewModel model = ViewModelProviders.of(activity).get(StockViewModel.class);
        AppDriver.waitFor("the stocks", () -> model.getLoadState().get() == StockViewModel.LoadState.ALL_STOCKS);

        activity.findViewById(R.id.menu_action_menu).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.menu_last_updated).performClick();
        AppDriver.waitFor("the dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());

        // AppDriver.seed stores SBI 17:30 and GMO 18:00 (+09:00) and no time for the other brokers.
        String shown = AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Each broker is a name line followed by a time line, and a broker with no time gets an
        // empty line. That is why カブコム, 楽天 and 日興 are each followed by two newlines.
        assertTrue(shown, shown.contains("SBI\n2026-12-11 17:30:00\nGMO\n2026-12-11 18:00:00\nカブコム\n\n楽天\n\n日興\n\n"));
    }
}
