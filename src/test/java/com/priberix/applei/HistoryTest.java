/*
 * Checks the subscription history screen against the backend. One test records subscriptions with
 * tenures 0, 1 and 2, reads the periods back from the backend and compares them row by row with
 * the list. The other test covers the empty case and the back button.
 */
package com.priberix.applei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class HistoryTest extends AppTest {

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void historyListsEveryPeriodWithItsPlanAndDates() throws Exception {
        // The three tenures 0, 1 and 2 are expected to appear as the free, three-month and
        // six-month plans named in plans.
        String id = loggedIn("2").getString("id");
        for (String tenure : new String[] {"0", "1", "2"}) {
            call("https://backend.example/applei/subscription", "user_id", id, "amount", "0.01", "transaction_id", "T" + tenure, "tenure", tenure);
        }
        JSONArray periods = call("https://backend.example/api/get_subscription", "user_id", id).getJSONArray("data");

        History history = Robolectric.buildActivity(History.class).setup().get();
        RecyclerView rows = history.findViewById(R.id.hisotyrecycler);
        // The adapter appears only after the screen's data has arrived, so the test waits for it
        // before laying anything out.
        await(() -> rows.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        // Measuring and laying out at a fixed 1080 by 1920 size makes the RecyclerView create its
        // child views; before a layout pass getChildAt would find none.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        assertEquals(3, rows.getChildCount());
        String[] plans = {"Free subscription", "3 Month subscription", "6 Month subscription"};
        for (int i = 0; i < 3; i++) {
            JSONObject period = periods.getJSONObject(i);
            View row = rows.getChildAt(i);
            assertEquals(plans[i], text(row, R.id.subcriptiontxt));
            // Only the first ten characters of each backend date are expected in the row.
            assertEquals(period.getString("date").substring(0, 10), text(row, R.id.formtxt));
            assertEquals(period.getString("date_to").substring(0, 10), text(row, R.id.totxt));
        }
    }

    /**
     * A login with no subscriptions recorded produces the not-found toast. The back button then
     * starts Navigation_home and finishes the history.
     */
    @Test
    public void historyWithoutSubscriptionsSaysSoAndBackGoesHome() throws Exception {
        loggedIn("0");
        History history = Robolectric.buildActivity(History.class).setup().get();
        assertEquals("No subscription found", awaitToast());
        history.findViewById(R.id.bck).performClick();
        assertEquals(Navigation_home.class.getName(), shadowOf(history).getNextStartedActivity().getComponent().getClassName());
        assertTrue(history.isFinishing());
    }
}
