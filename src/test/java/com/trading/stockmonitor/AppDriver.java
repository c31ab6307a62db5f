package com.trading.stockmonitor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.trading.stockmonitor.cloud.CredentialsHolder;
import com.trading.stockmonitor.cloud.DynamoMapperFactory;
import com.trading.stockmonitor.model.LendingStatus;
import com.trading.stockmonitor.model.LendingType;
import com.trading.stockmonitor.model.Securities;
import com.trading.stockmonitor.model.SecuritiesState;
import com.trading.stockmonitor.model.Stock;
import com.trading.stockmonitor.model.Stocks;
import com.trading.stockmonitor.model.converters.StockConverter;
import com.trading.stockmonitor.view.MainActivity;
import com.trading.stockmonitor.view.widgets.StockListView;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Drives the app as a user starts it: a fresh stand-in store per test, stocks seeded through the
 * app's own model and mapper, MainActivity started in Robolectric and the UI and coroutine work
 * waited for.
 */
public final class AppDriver {
    private AppDriver() {
    }

    /** Empty tables (a new stubs.data folder) and an unpaid billing stand-in. */
    public static void freshStore() throws Exception {
        // A new empty temp folder per call, so rows saved by an earlier test are never seen by the
        // next one.
        System.setProperty("stubs.data", Files.createTempDirectory("stubs").toString());
        // Both billing flags are static, so they are reset here or a test that subscribed would
        // leave the next one subscribed.
        BillingClient.testSetSubscribed(false);
        BillingClient.testSetNextPurchaseSucceeds(false);
        // Initialised before any test body, which reads the identity id before MainActivity
        // starts.
        CredentialsHolder.INSTANCE.init(RuntimeEnvironment.getApplication());
    }

    /** A stock with the given remaining count at SBI and none elsewhere. */
    public static Stock stock(String code, String name, Date nextVestingDate, int sbiRemaining) {
        Map<Securities, SecuritiesState> states = new EnumMap<>(Securities.class);
        states.put(Securities.SBI, new SecuritiesState(Securities.SBI, true, false, sbiRemaining));
        return new Stock(code, 100, name, nextVestingDate, states, null, null, null, LendingType.BOTH, LendingStatus.NONE);
    }

    /** Saves one page of stocks, as the back end writes StockMonitor_Stocks_V2. */
    public static void seed(String pageId, Stock... stocks) {
        Stocks.StocksPage page = new Stocks.StocksPage();
        page.setId(pageId);
        List<String> encoded = new ArrayList<>();
        for (Stock stock : stocks) {
            // Each stock is stored in its converter string form, the same form a page read back is
            // parsed from.
            encoded.add(new StockConverter().marshall(stock));
        }
        page.setStocks(encoded);
        // These fixed times are what LastUpdatedTest expects to see in its dialog.
        page.setSbiLastModified("2026-12-11T17:30:00+09:00");
        page.setGmoLastModified("2026-12-11T18:00:00+09:00");
        DynamoMapperFactory.INSTANCE.createMapper().save(page);
    }

    /** The list the user sees now (the monitoring targets or all stocks). */
    public static StockListView shownList(View root) {
        // isShown() skips a list that is present but hidden; the search is depth-first and the
        // first shown match wins, or null if none.
        if (root instanceof StockListView && root.isShown()) {
            return (StockListView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                StockListView found = shownList(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown view whose text is the label. */
    public static View find(View root, String label) {
        // contentEquals compares the characters only, so styled text still matches a plain label;
        // the first match in tree order is returned.
        if (root.isShown() && root instanceof TextView && label.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every text shown in the view tree, joined. */
    public static String texts(View root) {
        // Hidden subtrees add nothing.
        if (!root.isShown()) {
            return "";
        }
        if (root instanceof TextView) {
            // Every text ends in a newline, which the tests' contains checks rely on, e.g.
            // "SBI\n2026-12-11 17:30:00\n".
            return ((TextView) root).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                all.append(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /** The 15th of the month the given number of months from now. */
    public static Calendar mid(int months) {
        Calendar date = Calendar.getInstance();
        // Months are added before the day is set: Calendar clamps Jan 31 plus one month to Feb 28,
        // and then the 15th is set, so the result is always mid-month. The time of day stays the
        // current one.
        date.add(Calendar.MONTH, months);
        date.set(Calendar.DAY_OF_MONTH, 15);
        return date;
    }

    public static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup() only starts the activity; the first loads post their results later.
        idle();
        return activity;
    }

    /** Runs the main looper for a while, letting background work post back. */
    public static void idle() {
        // Ten passes with 20 ms sleeps, about 200 ms, because background threads post back at
        // times the test can't know.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
    }

    public static void waitFor(String what, BooleanSupplier condition) {
        // 500 tries with 20 ms sleeps, roughly 10 seconds, before giving up.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            sleep();
        }
        // One last check, so a timeout fails with the name of what was awaited.
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /**
     * Runs the steps, waits for the activity's coroutines to end and returns what they threw with
     * no one to catch it, which crashes the app on a device.
     */
    public static List<Throwable> uncaught(MainActivity activity, Runnable steps) {
        // Copy-on-write because the handler runs on whichever thread crashed.
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Replaced only while the steps run and restored in finally, so later tests keep the
        // default handler.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            steps.run();
            // A running coroutine is a child of the scope's Job; no children left means all the
            // work has ended.
            Job scope = JobKt.getJob(activity.getScope().getCoroutineContext());
            waitFor("the coroutines", () -> !scope.getChildren().iterator().hasNext());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        return crashes;
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // Rethrown unchecked so idle and waitFor need no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
