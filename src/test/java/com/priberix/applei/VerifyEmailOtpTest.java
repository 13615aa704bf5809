/*
 * Opens Verify_emailOtp twice with the same email extra, once alongside "newreg" and once without
 * it, and compares what text_message shows in each case.
 */
package com.priberix.applei;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The email code screen shows the "memailidregs" it is opened with. */
public class VerifyEmailOtpTest extends AppTest {

    @Test
    public void verifyEmailOtpShowsTheEmailItWasGiven() {
        Intent intent = new Intent().putExtra("newreg", "1").putExtra("memailidregs", "ann@example.com")
                .putExtra("mfullnmregister", "Ann");
        // setup() runs onCreate with this intent, so text_message is already filled when it is
        // read, with no looper idling.
        Verify_emailOtp v = Robolectric.buildActivity(Verify_emailOtp.class, intent).setup().get();
        assertEquals("ann@example.com", ((TextView) v.findViewById(R.id.text_message)).getText().toString());
        // without "newreg" the extras are not read
        Verify_emailOtp bare = Robolectric.buildActivity(Verify_emailOtp.class,
                new Intent().putExtra("memailidregs", "ann@example.com")).setup().get();
        assertEquals("", ((TextView) bare.findViewById(R.id.text_message)).getText().toString());
    }
}
