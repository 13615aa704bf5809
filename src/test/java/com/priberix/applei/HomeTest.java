/*
 * Checks the two buttons on Home. The filter button starts the filter screen and leaves Home open.
 * Logout empties both the "applei" preferences and the store returned by prefs(), then starts
 * Splash and finishes Home.
 */
package com.priberix.applei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import com.priberix.applei.activities.ElecticalFilter;
import com.priberix.applei.activities.Home;
import com.priberix.applei.activities.Splash;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class HomeTest extends AppTest {

    @Test
    public void filterOpensTheFilterAndLogoutForgetsTheLogin() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        home.findViewById(R.id.flterbtn).performClick();
        assertEquals(ElecticalFilter.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(home.isFinishing());

        SharedPreferences applei = RuntimeEnvironment.getApplication().getSharedPreferences("applei", Context.MODE_PRIVATE);
        // Both stores are seeded first, so the emptiness checks after logout show that logout
        // cleared them rather than that they started empty.
        applei.edit().putBoolean("mangertype", true).putString("other", "x").apply();
        prefs().edit().putString("id", "7").apply();
        home.findViewById(R.id.logoutbtn).performClick();
        assertTrue(applei.getAll().isEmpty());
        assertTrue(prefs().getAll().isEmpty());
        assertEquals(Splash.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
