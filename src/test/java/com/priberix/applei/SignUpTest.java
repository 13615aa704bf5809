/*
 * Tests sign-up. Splash's link opens SignUp, whose spinner is filled from the backend's role list.
 * The test checks the field errors, signs up with the third role and confirms through a backend
 * login that the stored role is that role's id. It then hits the duplicate-email refusal and the
 * sign-in link.
 */
package com.priberix.applei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.priberix.applei.activities.LoginActivity;
import com.priberix.applei.activities.SignUp;
import com.priberix.applei.activities.Splash;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign up with the role list; "signintxt" opens LoginActivity. */
public class SignUpTest extends AppTest {

    /**
     * Fills all three fields and presses sign up, so each call both sets the inputs and triggers
     * validation.
     */
    private static void fill(SignUp s, String name, String email, String password) {
        ((EditText) s.findViewById(R.id.fullnmregister)).setText(name);
        ((EditText) s.findViewById(R.id.emailidregs)).setText(email);
        ((EditText) s.findViewById(R.id.paswordeditregister)).setText(password);
        s.findViewById(R.id.signupbtn).performClick();
    }

    @Test
    public void signUpWithTheRoleAtTheSpinnersPosition() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        splash.findViewById(R.id.signup).performClick();
        assertEquals(SignUp.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        SignUp s = Robolectric.buildActivity(SignUp.class).setup().get();
        Spinner spinner = s.findViewById(R.id.spinner);
        JSONArray roles = call("https://backend.example/applei/rolelist").getJSONArray("data");
        // The spinner is filled from the same role list the test fetches, so the test waits until
        // the counts match before comparing names position by position.
        await(() -> spinner.getCount() == roles.length());
        for (int i = 0; i < roles.length(); i++) {
            assertEquals(roles.getJSONObject(i).getString("category_name"), spinner.getItemAtPosition(i));
        }

        // Validation runs field by field. A blank name stops it first, and a later call with a
        // valid name clears that error while setting the next one.
        fill(s, " ", "a@b.c", "x");
        assertEquals("Name is required", error(s, R.id.fullnmregister));
        fill(s, "Ann", "", "x");
        assertEquals("Email id is required", error(s, R.id.emailidregs));
        assertNull(error(s, R.id.fullnmregister));
        fill(s, "Ann", "a@b.c", "  ");
        assertEquals("Password is required", error(s, R.id.paswordeditregister));

        // the third role; its id is read from the role list at the spinner's position
        spinner.setSelection(2);
        // Idling lets the selection settle before sign up reads the spinner's position.
        shadowOf(Looper.getMainLooper()).idle();
        String email = newEmail();
        fill(s, "Ann", email, PASSWORD);
        // On success an AppCompat alert names the address the verification link was sent to.
        await(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString()
                .startsWith("A verification link has been sent to " + email));
        // The account is verified so that the backend login below returns its userdata.
        verify(email);
        assertEquals(roles.getJSONObject(2).getString("id"), call("https://backend.example/applei/userlogin",
                "email", email, "password", PASSWORD).getJSONObject("userdata").getString("role"));

        // the backend's refusal → toast
        fill(s, "Ann", email, PASSWORD);
        await(() -> "Email id already registered".equals(ShadowToast.getTextOfLatestToast()));

        // The sign-in link starts LoginActivity.
        s.findViewById(R.id.signintxt).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
    }
}
