/*
 * Drives the Splash activity under Robolectric. launch builds and sets it up, and signIn types
 * into the two login fields and clicks sign-in. The tests check four things: the timed reveal of
 * the login form, the jump straight to Navigation_home when "mangertype" is already set, the field
 * checks, and the backend's answers to good and refused logins. The backend answers arrive
 * asynchronously, so the login tests wait through await, awaitStarted and awaitToast instead of
 * asserting right after the click.
 */
package com.priberix.applei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.priberix.applei.activities.Splash;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class SplashTest extends AppTest {

    /**
     * setup() takes the activity through create, start and resume, so on return its layout is
     * inflated and any redirect made during launch has already been requested.
     */
    private Splash launch() {
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).setup();
        return controller.get();
    }

    /**
     * Text is set exactly as given, untrimmed; callers pass padded or blank values to exercise the
     * screen's own trimming and checks.
     */
    private void signIn(Splash splash, String email, String password) {
        ((EditText) splash.findViewById(R.id.loginemail)).setText(email);
        ((EditText) splash.findViewById(R.id.loginpassword)).setText(password);
        splash.findViewById(R.id.signinbtn).performClick();
    }

    @Test
    public void launchShowsTheLoginFormAfterTheIntro() {
        Splash splash = launch();
        // Robolectric's main looper is paused, so idleFor advances its clock and runs the delayed
        // posts that fall due. The form is still GONE at 4 seconds and VISIBLE one second later,
        // which pins the reveal to after 4 and no later than 5 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.GONE, splash.findViewById(R.id.main_layout).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.main_layout).getVisibility());
    }

    @Test
    public void launchAfterALoginOpensHomeAtOnce() {
        // Both the started Navigation_home and isFinishing are checked straight after setup with
        // no looper idling, so the redirect must happen during launch.
        RuntimeEnvironment.getApplication().getSharedPreferences("applei", Context.MODE_PRIVATE).edit().putBoolean("mangertype", true).apply();
        Splash splash = launch();
        assertEquals(Navigation_home.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void loginStoresTheUserAndOpensHome() throws Exception {
        JSONObject user = newUser();
        Splash splash = launch();
        // The email has spaces on both sides, so this login passes only if the padding is stripped
        // before the email is matched.
        signIn(splash, "  " + user.getString("email") + " ", PASSWORD);
        assertEquals(Navigation_home.class.getName(), awaitStarted(splash).getComponent().getClassName());
        // The id, roletype and success_teneure values are read through prefs(), while mangertype
        // is read from the "applei" file, the same flag the previous test sets to skip the form.
        assertEquals(user.getString("id"), prefs().getString("id", ""));
        assertEquals("1", prefs().getString("roletype", ""));
        assertEquals("0", prefs().getString("success_teneure", ""));
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("applei", Context.MODE_PRIVATE).getBoolean("mangertype", false));
    }

    @Test
    public void loginChecksItsFieldsAndShowsTheBackendsRefusals() throws Exception {
        Splash splash = launch();
        // The first call has a blank email and the second a password of one space; each must put
        // an error on its own field, so whitespace alone counts as missing.
        signIn(splash, "   ", "x");
        assertEquals("Email id is required", ((EditText) splash.findViewById(R.id.loginemail)).getError());
        signIn(splash, "a@b.c", " ");
        assertEquals("Password is required", ((EditText) splash.findViewById(R.id.loginpassword)).getError());

        String email = newEmail();
        // The account is created through signup only and no verification call follows, so logging
        // in with the right password must bring up an AlertDialog instead of opening home.
        call("https://backend.example/applei/signup", "fullname", "New", "email", email, "password", PASSWORD, "role", "2");
        signIn(splash, email, PASSWORD);
        await(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The same unverified account with a wrong password gets the invalid-credentials toast, so
        // a wrong password is reported ahead of the unverified state.
        signIn(splash, email, "wrong");
        assertEquals("Invalid email or password", awaitToast());
    }
}
