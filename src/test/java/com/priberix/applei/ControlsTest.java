/*
 * Runs the same checks on Splash and SignUp for two sets of controls. The eye button must switch
 * the password field between shown and hidden and swap its icon. The call icon must ask for
 * CALL_PHONE with request code 9, show a toast on denial and place the call once granted. The sms
 * and mail icons must start their intents. open waits for SignUp's role list before any check, and
 * links denies CALL_PHONE again at the end so the next screen starts from the asking state.
 */
package com.priberix.applei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

import com.priberix.applei.activities.SignUp;
import com.priberix.applei.activities.Splash;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The eye button and the call/sms/mail icons, which Splash and SignUp share. */
public class ControlsTest extends AppTest {

    /**
     * SignUp asks the backend for roles as it opens. Waiting for the spinner to fill keeps that
     * answer from landing during the checks.
     */
    private static Activity open(Class<? extends Activity> screen) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        if (activity instanceof SignUp) {
            // let the role list that SignUp asks for on open arrive first
            await(() -> ((android.widget.Spinner) activity.findViewById(R.id.spinner)).getCount() > 0);
        }
        return activity;
    }

    @Test
    public void eyeButtonTogglesThePasswordOnBothScreens() throws Exception {
        eye(Splash.class, R.id.loginpassword);
        eye(SignUp.class, R.id.paswordeditregister);
    }

    /**
     * Two clicks check both directions: first shown with the eyeopen icon, then hidden again with
     * the eye icon.
     */
    private void eye(Class<? extends Activity> screen, int passwordId) throws Exception {
        Activity activity = open(screen);
        ImageView eye = activity.findViewById(R.id.eyebutton);
        EditText password = activity.findViewById(passwordId);
        eye.performClick();
        assertTrue(screen + " shows", password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        assertEquals(R.drawable.eyeopen, shadowOf(eye.getBackground()).getCreatedFromResId());
        eye.performClick();
        assertTrue(screen + " hides", password.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(R.drawable.eye, shadowOf(eye.getBackground()).getCreatedFromResId());
    }

    @Test
    public void contactLinksOnBothScreens() throws Exception {
        links(Splash.class);
        links(SignUp.class);
    }

    /** Robolectric records the permission request as a started intent: only a call must be absent. */
    private static void assertNoCall(ShadowActivity shadow) {
        // Drains every recorded intent, because the permission request may show up among them.
        for (Intent i; (i = shadow.getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_CALL, i.getAction());
        }
    }

    private void links(Class<? extends Activity> screen) throws Exception {
        Activity activity = open(screen);
        ShadowActivity shadow = shadowOf(activity);

        // call: asks CALL_PHONE first; denied → toast, nothing started
        activity.findViewById(R.id.callimg).performClick();
        // The click must only ask for the permission; no call may start yet.
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        assertEquals(9, asked.requestCode);
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        assertNoCall(shadow);
        // Clears earlier toasts so the next check sees only the denial's message.
        ShadowToast.reset();
        activity.onRequestPermissionsResult(9, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("You don't assign permission.", ShadowToast.getTextOfLatestToast());
        assertNoCall(shadow);

        // granted → the call starts
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        activity.onRequestPermissionsResult(9, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        Intent call = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:12345678900", call.getDataString());
        // once granted, the icon calls at once
        activity.findViewById(R.id.callimg).performClick();
        assertEquals("tel:12345678900", shadow.getNextStartedActivity().getDataString());

        activity.findViewById(R.id.txtimg).performClick();
        Intent sms = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("sms:AppleI", sms.getDataString());

        activity.findViewById(R.id.mailimg).performClick();
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The mail intent arrives wrapped in a chooser, so its send action and address are read
        // from EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("some@email.address", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // Restores the denied state so the next screen's run asks for the permission again.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
    }
}
