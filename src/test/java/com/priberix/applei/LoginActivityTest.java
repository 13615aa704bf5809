/*
 * Covers the login screen: the field errors, the toasts for an unverified account, a wrong
 * password and a server message, a successful login with a padded email that opens Home, and the
 * sign-up link.
 */
package com.priberix.applei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.priberix.applei.activities.Home;
import com.priberix.applei.activities.LoginActivity;
import com.priberix.applei.activities.SignUp;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The second login screen, on applei-api.example. */
public class LoginActivityTest extends AppTest {

    private static void signIn(LoginActivity l, String email, String password) {
        ((EditText) l.findViewById(R.id.loginemail)).setText(email);
        ((EditText) l.findViewById(R.id.loginpassword)).setText(password);
        l.findViewById(R.id.nusigninbtn).performClick();
    }

    @Test
    public void loginOpensHomeAndShowsErrorsAsCoded() throws Exception {
        LoginActivity l = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A blank email fails first. Once the email is filled, its error is cleared and the
        // password error is set instead.
        signIn(l, " ", "x");
        assertEquals("Email is required", error(l, R.id.loginemail));
        signIn(l, "a@b.c", "");
        assertEquals("Password is required", error(l, R.id.loginpassword));
        assertNull(error(l, R.id.loginemail));

        String unverified = newEmail();
        // An account created through the signup endpoint but never verified gets the verification
        // toast; the expected text keeps its double space.
        call("https://backend.example/applei/signup", "fullname", "New", "email", unverified, "password", PASSWORD, "role", "1");
        signIn(l, unverified, PASSWORD);
        await(() -> "please verified your  mail".equals(ShadowToast.getTextOfLatestToast()));
        signIn(l, unverified, "wrong");
        await(() -> "Invalid email or password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(l).getNextStartedActivity());
        // A response carrying only a message field, passed straight to SuccessCallBack, is shown
        // as a toast.
        l.SuccessCallBack(new JSONObject("{\"message\":\"Server busy\"}"), "https://applei-api.example/applei/userlogin");
        assertEquals("Server busy", ShadowToast.getTextOfLatestToast());

        String email = newUser().getString("email");
        // The email is padded with spaces and login still succeeds, so the surrounding spaces do
        // not stop the login.
        signIn(l, " " + email + " ", PASSWORD);
        Intent home = awaitStarted(l);
        assertEquals(Home.class.getName(), home.getComponent().getClassName());
        assertEquals("Login successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(l.isFinishing());

        // A new activity is built because the first one is finishing after the login.
        LoginActivity back = Robolectric.buildActivity(LoginActivity.class).setup().get();
        back.findViewById(R.id.signup).performClick();
        assertEquals(SignUp.class.getName(), shadowOf(back).getNextStartedActivity().getComponent().getClassName());
    }
}
