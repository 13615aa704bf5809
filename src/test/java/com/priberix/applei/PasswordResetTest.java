/*
 * Follows the password reset flow. The forgot-password screen refuses a blank or unknown email,
 * and for a registered one it starts the change-password screen with the email as an extra.
 * Changing the password there returns to Splash, and the backend's login then accepts only the new
 * password.
 */
package com.priberix.applei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.priberix.applei.activities.ChangePassword;
import com.priberix.applei.activities.Splash;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Forgot password, then change password. */
public class PasswordResetTest extends AppTest {

    private static void awaitToast(String text) throws InterruptedException {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void ask(Forget_Password f, String email) {
        ((EditText) f.findViewById(R.id.fullnmregister)).setText(email);
        f.findViewById(R.id.signupbtn).performClick();
    }

    @Test
    public void forgotPasswordChecksTheEmail() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        splash.findViewById(R.id.forgetpasswordtxt).performClick();
        assertEquals(Forget_Password.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        Forget_Password f = Robolectric.buildActivity(Forget_Password.class).setup().get();
        // An email of spaces alone is treated as missing.
        ask(f, "   ");
        assertEquals("Email id is required", ((EditText) f.findViewById(R.id.fullnmregister)).getError().toString());
        // A fresh address that was never registered gets the not-registered toast and no next
        // screen.
        ask(f, newEmail());
        awaitToast("Email id not registered");
        assertNull(shadowOf(f).getNextStartedActivity());
    }

    @Test
    public void changePasswordAfterForgotPassword() throws Exception {
        String email = newUser().getString("email");
        Forget_Password f = Robolectric.buildActivity(Forget_Password.class).setup().get();
        // Spaces around a registered email still let the request succeed.
        ask(f, " " + email + " ");
        Intent next = awaitStarted(f);
        assertEquals("You can now change your password", ShadowToast.getTextOfLatestToast());
        assertEquals(ChangePassword.class.getName(), next.getComponent().getClassName());
        // The email travels to ChangePassword in the mfullnmregister extra, and that screen shows
        // it in emailtxt.
        assertEquals(email, next.getStringExtra("mfullnmregister"));

        // Building with the captured intent hands ChangePassword the extra as if the
        // forgot-password screen had started it.
        ChangePassword c = Robolectric.buildActivity(ChangePassword.class, next).setup().get();
        assertEquals(email, ((TextView) c.findViewById(R.id.emailtxt)).getText().toString());
        EditText password = c.findViewById(R.id.newpassword);
        c.findViewById(R.id.changebtn).performClick();
        assertEquals("Password is required", password.getError().toString());

        password.setText("newer2");
        c.findViewById(R.id.changebtn).performClick();
        Intent splash = awaitStarted(c);
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(Splash.class.getName(), splash.getComponent().getClassName());
        assertTrue(c.isFinishing());

        // Logging in directly against the backend confirms the change: the new password succeeds
        // and the old PASSWORD now fails.
        JSONObject login = call("https://backend.example/applei/userlogin", "email", email, "password", "newer2");
        assertEquals("success", login.getString("result"));
        assertEquals("failure", call("https://backend.example/applei/userlogin",
                "email", email, "password", PASSWORD).getString("result"));
    }
}
