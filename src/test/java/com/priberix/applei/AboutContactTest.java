/*
 * Opens Aboutus and Contact_activity with Robolectric and checks what each one shows. For the
 * about screen that is the about text; for the contact screen it is the phone number and mail
 * address, whose links must be tel: and mailto:. Both checks then confirm that back starts
 * Navigation_home and finishes the screen.
 */
package com.priberix.applei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.priberix.applei.activities.Aboutus;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

public class AboutContactTest extends AppTest {

    /**
     * Shared by both tests, because Contact_activity inherits Aboutus's back handling.
     */
    static void assertBackGoesHome(Activity screen) {
        screen.onBackPressed();
        assertEquals(Navigation_home.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    static String link(TextView view) {
        // Returns the first URLSpan's URL; text with no link throws and fails the test.
        return ((Spanned) view.getText()).getSpans(0, view.length(), URLSpan.class)[0].getURL();
    }

    @Test
    public void aboutTellsWhatTheAppIsForAndBackGoesHome() {
        Aboutus about = Robolectric.buildActivity(Aboutus.class).setup().get();
        ArrayList<View> shown = new ArrayList<>();
        // findViewsWithText matches any view whose text contains this fragment, ignoring case.
        about.getWindow().getDecorView().findViewsWithText(shown, "filter electrical, structural", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(about.getString(R.string.about_text), ((TextView) shown.get(0)).getText().toString());
        assertBackGoesHome(about);
    }

    @Test
    public void contactShowsThePhoneAndMailAsLinksAndBackGoesHome() {
        Contact_activity contact = Robolectric.buildActivity(Contact_activity.class).setup().get();
        TextView phone = contact.findViewById(R.id.phonetxt), mail = contact.findViewById(R.id.mailtxt);
        assertEquals("12345678900", phone.getText().toString());
        assertEquals("tel:12345678900", link(phone));
        assertEquals("some@email.address", mail.getText().toString());
        assertEquals("mailto:some@email.address", link(mail));
        assertBackGoesHome(contact);
    }
}
