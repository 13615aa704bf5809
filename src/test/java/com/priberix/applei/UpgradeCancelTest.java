/*
 * Tests the UpgargecancelSub screen. upgradesub leads to the plan dialog, cancelsub ends a
 * subscription through the backend, and both the back button and the system back key return to
 * Navigation_home. The screen is opened again after preferences change, so each check starts from
 * the new values.
 */
package com.priberix.applei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.priberix.applei.activities.UpgargecancelSub;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class UpgradeCancelTest extends AppTest {

    /**
     * Builds and sets up a new activity on every call; static so other tests can open the screen
     * too.
     */
    static UpgargecancelSub open() {
        return Robolectric.buildActivity(UpgargecancelSub.class).setup().get();
    }

    @Test
    public void upgradeOffersThePlansAndCancelEndsTheSubscription() throws Exception {
        JSONObject user = loggedIn("0");
        UpgargecancelSub screen = open();
        screen.findViewById(R.id.upgradesub).performClick();
        // The sixmonthesubcriptionrelate row must start ViaPaymentActivity with amount "0.01" and
        // tenure "2"; no payment is made here.
        ShadowDialog.getLatestDialog().findViewById(R.id.sixmonthesubcriptionrelate).performClick();
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(ViaPaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("0.01", pay.getStringExtra("paymountamount"));
        assertEquals("2", pay.getStringExtra("tenure"));

        // A subscription is stored on the backend directly and success_teneure is set to the same
        // tenure, so cancel finds an active plan both remotely and locally.
        call("https://backend.example/applei/subscription", "user_id", user.getString("id"), "amount", "0.01", "transaction_id", "T1", "tenure", "1");
        prefs().edit().putString("success_teneure", "1").apply();
        screen = open();
        screen.findViewById(R.id.cancelsub).performClick();
        // Cancel waits for the backend, then toasts, resets success_teneure to "0", opens home and
        // finishes.
        assertEquals(Navigation_home.class.getName(), awaitStarted(screen).getComponent().getClassName());
        assertEquals("Your all plan cancelled", ShadowToast.getTextOfLatestToast());
        assertEquals("0", prefs().getString("success_teneure", ""));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void subscribersSeeTheirPlanNonSubscribersCannotCancelAndBackGoesHome() throws Exception {
        loggedIn("1");
        UpgargecancelSub screen = open();
        // With success_teneure "1", upgradesub shows the plan toast and still leaves the dialog
        // showing, unlike the drawer item in SubscribeTest. The dialog is therefore dismissed
        // before the next click.
        screen.findViewById(R.id.upgradesub).performClick();
        assertEquals("You have already 3 month subscription plan", ShadowToast.getTextOfLatestToast());
        Dialog plans = ShadowDialog.getLatestDialog();
        assertTrue(plans.isShowing());
        plans.dismiss();

        // The backend's "No active subscription" answer must start nothing and leave the local
        // value "1" unchanged.
        screen.findViewById(R.id.cancelsub).performClick();
        await(() -> "No active subscription".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("1", prefs().getString("success_teneure", ""));

        screen.findViewById(R.id.back).performClick();
        assertEquals(Navigation_home.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // A fresh screen is used for onBackPressed, because the first one has already started home
        // from its back button.
        screen = open();
        screen.onBackPressed();
        assertEquals(Navigation_home.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
