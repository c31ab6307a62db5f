/*
 * Starts the activity with five seeded stocks, types queries into the toolbar's SearchView and
 * checks the result toast and which row is selected. The selected match is found by walking the
 * view tree for a title carrying a BackgroundColorSpan of one fixed colour. The step buttons sit
 * in the search plate, so clicks on them move the selection, and AppDriver.idle runs after each
 * input before anything is read.
 */
package com.trading.stockmonitor;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.android.billingclient.api.BillingClient;
import com.trading.stockmonitor.view.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The SearchView finds stocks by code or name, toasts the count and steps through matches. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Before
    public void setUp() throws Exception {
        AppDriver.freshStore();
    }

    /** The code of the row whose title carries the selected match's darker highlight, or null. */
    private static String selectedCode(View view) {
        // Only a TextView holding styled text can carry spans; plain text is skipped.
        if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned) {
            Spanned text = (Spanned) ((TextView) view).getText();
            for (BackgroundColorSpan span : text.getSpans(0, text.length(), BackgroundColorSpan.class)) {
                if (span.getBackgroundColor() == Color.parseColor("#9E9ECE")) {
                    // Titles begin with the code followed by spaces, so the text before the first
                    // space is the code: "7267  ..." gives "7267".
                    return text.toString().split(" ")[0];
                }
            }
        }
        // Depth-first, so the first match in child order wins; null means no title has the colour.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String found = selectedCode(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void type(SearchView searchView, String query) {
        ((EditText) searchView.findViewById(R.id.search_src_text)).setText(query);
        AppDriver.idle();
    }

    private String toast(MainActivity activity, int count) {
        // The resource is a format string, so the expected toast is built by filling in the count.
        return String.format(activity.getString(R.string.search_result), count);
    }

    @Test
    public void searchByCodeAndNameCountsAndStepsThroughMatches() {
        AppDriver.seed("1", AppDriver.stock("1301", "極洋", null, 5000), AppDriver.stock("7203", "トヨタ自動車", null, 5000),
                AppDriver.stock("7267", "本田技研工業", null, 5000), AppDriver.stock("7974", "任天堂", null, 5000),
                AppDriver.stock("9433", "KDDI", null, 5000));
        BillingClient.testSetSubscribed(true);
        MainActivity activity = AppDriver.start();
        View screen = activity.getWindow().getDecorView();
        // Waiting for all five rows makes sure the search runs over the full list.
        AppDriver.waitFor("all stocks", () -> AppDriver.shownList(screen) != null
                && AppDriver.shownList(screen).getAdapter().getItemCount() == 5);

        SearchView searchView = (SearchView) activity.getToolBar().getMenu().findItem(R.id.search_menu_search_view).getActionView();
        // The query field is only usable once the view is expanded.
        searchView.setIconified(false);
        type(searchView, "7");
        // "7" occurs in 7203, 7267 and 7974 but not in 1301, 9433 or any name, so three match and
        // the first, 7203, is selected.
        assertEquals(toast(activity, 3), ShadowToast.getTextOfLatestToast());
        assertEquals("7203", selectedCode(screen));

        ViewGroup plate = searchView.findViewById(R.id.search_plate);
        // Children 1 and 2 of the plate are taken as the down and up buttons.
        View down = plate.getChildAt(1);
        View up = plate.getChildAt(2);
        down.performClick();
        AppDriver.idle();
        assertEquals("7267", selectedCode(screen));
        // Every occurrence in a title is highlighted: 7267 holds two.
        Spanned honda = (Spanned) ((TextView) AppDriver.find(screen, "7267  本田技研工業")).getText();
        assertEquals(2, honda.getSpans(0, honda.length(), BackgroundColorSpan.class).length);
        up.performClick();
        AppDriver.idle();
        assertEquals("7203", selectedCode(screen));
        // A second up from 7203, the first match, wraps around to the last one, 7974.
        up.performClick();
        AppDriver.idle();
        assertEquals("7974", selectedCode(screen));

        // Half-width katakana is normalized to the name's full-width form.
        type(searchView, "ﾄﾖﾀ");
        // Only one stock matches the normalized query, and it becomes the selection.
        assertEquals(toast(activity, 1), ShadowToast.getTextOfLatestToast());
        assertEquals("7203", selectedCode(screen));
    }
}
