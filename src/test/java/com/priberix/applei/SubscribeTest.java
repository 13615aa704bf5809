/*
 * Tests buying a plan. choosePlan opens the plan dialog from the home drawer and picks one row.
 * payPal clicks the PayPal button on ViaPaymentActivity and feeds a hand-built PaymentConfirmation
 * back as the activity result. The first test follows a paid plan through to preferences and home.
 * The second covers the toast for current subscribers, a cancelled payment, an approved payment
 * for an unknown user, and the card button. Both helpers are static so other test classes can
 * reuse them.
 */
package com.priberix.applei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.paypal.android.sdk.payments.ProofOfPayment;
import com.priberix.applei.activities.MasterCard;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;

public class SubscribeTest extends AppTest {

    /**
     * The drawer item is fired as a menu action, the latest dialog is taken as the plan picker,
     * and its onemonthesubcriptionrelate row is clicked. The picker must close, and the intent it
     * started is returned without being launched.
     */
    static Intent choosePlan(Navigation_home home) {
        ((NavigationView) home.findViewById(R.id.vNavigation)).getMenu().performIdentifierAction(R.id.subscription, 0);
        Dialog plans = ShadowDialog.getLatestDialog();
        plans.findViewById(R.id.onemonthesubcriptionrelate).performClick();
        assertFalse(plans.isShowing());
        return shadowOf(home).getNextStartedActivity();
    }

    /** Pays with PayPal as the user would and hands back what PayPal answers. */
    static IntentForResult payPal(ViaPaymentActivity via, int result) throws Exception {
        via.findViewById(R.id.paypalbtn).performClick();
        IntentForResult paypal = shadowOf(via).getNextStartedActivityForResult();
        // Robolectric records a for-result start in the plain queue as well, so that copy is
        // drained here. Otherwise a later getNextStartedActivity on this activity would return the
        // PayPal start instead of what the test is looking for.
        shadowOf(via).getNextStartedActivity(); // the same start, as a plain one
        PayPalPayment payment = paypal.intent.getParcelableExtra(PaymentActivity.EXTRA_PAYMENT);
        // The constructors are looked up with getDeclaredConstructor and made accessible, which
        // works whatever their access level. The "PAY-" string uses System.nanoTime, so each call
        // carries a different value.
        Constructor<ProofOfPayment> proof = ProofOfPayment.class.getDeclaredConstructor(String.class, String.class, String.class, String.class, String.class);
        Constructor<PaymentConfirmation> confirmation = PaymentConfirmation.class.getDeclaredConstructor(String.class, PayPalPayment.class, ProofOfPayment.class);
        proof.setAccessible(true);
        confirmation.setAccessible(true);
        Intent data = new Intent().putExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION,
                confirmation.newInstance("mock", payment, proof.newInstance("approved", "PAY-" + System.nanoTime(), "2024-01-01T00:00:00Z", "sale", null)));
        // receiveResult delivers the result to the activity's onActivityResult for the recorded
        // request, as a real return would. The same confirmation data is sent even when the result
        // is RESULT_CANCELED.
        shadowOf(via).receiveResult(paypal.intent, result, data);
        return paypal;
    }

    @Test
    public void payingAPlanWithPayPalSavesTheSubscriptionAndReopensHome() throws Exception {
        // A stored tenure of "0" makes the drawer item open the plan dialog, unlike "1" and "2" in
        // the next test, which only show a toast.
        loggedIn("0");
        Intent pay = choosePlan(NavigationHomeTest.open("0"));
        assertEquals(ViaPaymentActivity.class.getName(), pay.getComponent().getClassName());
        // The chosen row's price and tenure travel as the string extras "paymountamount" and
        // "tenure", and ViaPaymentActivity then shows the price with a "USD " prefix.
        assertEquals("0.01", pay.getStringExtra("paymountamount"));
        assertEquals("1", pay.getStringExtra("tenure"));

        ViaPaymentActivity via = Robolectric.buildActivity(ViaPaymentActivity.class, pay).setup().get();
        assertEquals("USD 0.01", ((TextView) via.findViewById(R.id.amounttxt)).getText().toString());
        IntentForResult paypal = payPal(via, Activity.RESULT_OK);
        assertEquals(PaymentActivity.class.getName(), paypal.intent.getComponent().getClassName());
        // The payment handed to PayPal is read back from the start intent; it must carry the same
        // amount, in USD.
        JSONObject payment = ((PayPalPayment) paypal.intent.getParcelableExtra(PaymentActivity.EXTRA_PAYMENT)).toJSONObject();
        assertEquals("0.01 USD", payment.getString("amount") + " " + payment.getString("currency_code"));

        // Home is opened only after the backend answers, hence awaitStarted. The toast,
        // success_teneure "1" (the tenure sent) and a non-empty subscription_id are then checked.
        assertEquals(Navigation_home.class.getName(), awaitStarted(via).getComponent().getClassName());
        assertEquals("Your Subscription successfully done", ShadowToast.getTextOfLatestToast());
        assertEquals("1", prefs().getString("success_teneure", ""));
        assertFalse(prefs().getString("subscription_id", "").isEmpty());
        assertTrue(via.isFinishing());
    }

    @Test
    public void subscribersAreToldTheirPlanAndUnpaidPlansAreNotSaved() throws Exception {
        // For stored tenures "1" and "2" the drawer item only toasts the current plan, and the
        // null latest dialog shows that no picker opened in either case.
        NavigationView drawer = NavigationHomeTest.open("1").findViewById(R.id.vNavigation);
        drawer.getMenu().performIdentifierAction(R.id.subscription, 0);
        assertEquals("You have already 3 month subscription plan", ShadowToast.getTextOfLatestToast());
        drawer = NavigationHomeTest.open("2").findViewById(R.id.vNavigation);
        drawer.getMenu().performIdentifierAction(R.id.subscription, 0);
        assertEquals("You have already 6 month subscription plan", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // With an id the backend has no user for and success_teneure "0", the payment screen is
        // opened straight from an intent carrying the two extras that choosePlan would supply.
        prefs().edit().putString("id", "no-such-user").putString("success_teneure", "0").apply();
        Intent pay = new Intent().putExtra("paymountamount", "0.01").putExtra("tenure", "1");
        ViaPaymentActivity via = Robolectric.buildActivity(ViaPaymentActivity.class, pay).setup().get();
        // A cancelled result must give the "cancel" toast at once. The approved result then has to
        // wait for the backend's refusal, after which nothing else has started and success_teneure
        // is still "0".
        payPal(via, Activity.RESULT_CANCELED);
        assertEquals("cancel", ShadowToast.getTextOfLatestToast());
        payPal(via, Activity.RESULT_OK);
        await(() -> "User not found".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(via).getNextStartedActivity());
        assertEquals("0", prefs().getString("success_teneure", ""));

        // The card button is checked only for the activity class it starts.
        via.findViewById(R.id.cardbtn).performClick();
        assertEquals(MasterCard.class.getName(), shadowOf(via).getNextStartedActivity().getComponent().getClassName());
    }
}
