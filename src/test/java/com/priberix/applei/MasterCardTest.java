/*
 * Tests the card payment screen built on the CardForm library. fill enters a complete test card
 * and presses Buy, and the tests then accept or cancel the confirmation dialog, or see an
 * incomplete form refused.
 */
package com.priberix.applei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.braintreepayments.cardform.view.CardForm;
import com.priberix.applei.activities.MasterCard;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Year;

public class MasterCardTest extends AppTest {

    static MasterCard fill(String mobile) {
        MasterCard screen = Robolectric.buildActivity(MasterCard.class).setup().get();
        CardForm form = screen.findViewById(R.id.card_form);
        form.getCardEditText().setText("4111111111111111");
        // The expiry is month 12 followed by the last two digits of the year two years from now,
        // so the date stays in the future whenever the test runs.
        form.getExpirationDateEditText().setText("12" + (Year.now().getValue() + 2) % 100);
        form.getCvvEditText().setText("123");
        form.getPostalCodeEditText().setText("12345");
        form.getCountryCodeEditText().setText("1");
        // The mobile number is the only field the tests vary; leaving it empty makes the form
        // incomplete.
        form.getMobileNumberEditText().setText(mobile);
        screen.findViewById(R.id.btnBuy).performClick();
        return screen;
    }

    @Test
    public void confirmedCardPurchaseThanksAndOpensHome() {
        MasterCard screen = fill("5555555555");
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) confirm.findViewById(android.R.id.message)).getText().toString().startsWith("Card number: 4111111111111111\n"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the confirm click's posted work, the toast and the start of the next screen,
        // run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Thank you for purchase", ShadowToast.getTextOfLatestToast());
        assertEquals(Navigation_home.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void incompleteFormIsRefusedAndCancelKeepsTheForm() {
        MasterCard screen = fill("");
        assertEquals("Please complete the form", ShadowToast.getTextOfLatestToast());
        // No dialog was shown at all, so the refusal happens before the confirmation step.
        assertNull(ShadowDialog.getLatestDialog());

        screen = fill("5555555555");
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancel closes the dialog, starts nothing, and keeps the typed card number in the form.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(confirm.isShowing());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("4111111111111111", ((CardForm) screen.findViewById(R.id.card_form)).getCardNumber());
    }
}
