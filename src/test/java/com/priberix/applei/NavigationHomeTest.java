/*
 * Exercises the navigation home screen. open stores a tenure, builds the activity and discards the
 * first started intent; each test then clicks a control and reads the next started activity
 * through next. Covered are the drawer and its four menu items, the subscription gate on the
 * filter button, the map links and logout.
 */
package com.priberix.applei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.priberix.applei.activities.Aboutus;
import com.priberix.applei.activities.ElecticalFilter;
import com.priberix.applei.activities.Splash;
import com.priberix.applei.activities.UpgargecancelSub;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class NavigationHomeTest extends AppTest {

    /**
     * The tenure is written before setup because the screen reads it when built. Draining the
     * first intent means later calls to next see only what the test's clicks start.
     */
    static Navigation_home open(String tenure) {
        prefs().edit().putString("success_teneure", tenure).apply();
        Navigation_home home = Robolectric.buildActivity(Navigation_home.class).setup().get();
        shadowOf(home).getNextStartedActivity(); // the location permission's request
        return home;
    }

    /**
     * Fails with a NullPointerException when nothing was started, because getNextStartedActivity
     * returns null in that case.
     */
    static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void toolbarOpensTheDrawerWhoseItemsOpenTheirScreens() {
        Navigation_home home = open("0");
        ViewGroup toolbar = home.findViewById(R.id.main_appbar);
        // The button that opens the drawer is found by type among the toolbar's children.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        DrawerLayout drawerLayout = home.findViewById(R.id.drawerlayout);
        // The drawer slides in over time. A second of looper time runs the animation and a final
        // idle settles its state before isDrawerOpen is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawerLayout.computeScroll(); // the slide's last frame
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(drawerLayout.isDrawerOpen(GravityCompat.START));

        NavigationView drawer = home.findViewById(R.id.vNavigation);
        int[] items = {R.id.upgradendcncel, R.id.history, R.id.about, R.id.contactUs};
        Class<?>[] screens = {UpgargecancelSub.class, History.class, Aboutus.class, Contact_activity.class};
        // Each drawer item reports that it was handled and starts its own screen, in the order the
        // items are listed.
        for (int i = 0; i < items.length; i++) {
            assertTrue(drawer.getMenu().performIdentifierAction(items[i], 0));
            assertEquals(screens[i].getName(), next(home));
        }
        assertTrue(home.isFinishing());
    }

    @Test
    public void filterNeedsASubscription() {
        // Tenure 0 only shows a toast. Tenures 1 and 2 both start the filter, but only with tenure
        // 2 does the home screen finish.
        Navigation_home home = open("0");
        home.findViewById(R.id.flterbtn).performClick();
        assertEquals("Please First do subscription", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        home = open("1");
        home.findViewById(R.id.flterbtn).performClick();
        assertEquals(ElecticalFilter.class.getName(), next(home));
        assertFalse(home.isFinishing());

        home = open("2");
        home.findViewById(R.id.flterbtn).performClick();
        assertEquals(ElecticalFilter.class.getName(), next(home));
        assertTrue(home.isFinishing());
    }

    @Test
    public void mapOpensTheFullMapAndLogoutForgetsTheLogin() {
        Navigation_home home = open("1");
        // Both the view-map link and the map container start the full map.
        home.findViewById(R.id.viwemapid).performClick();
        assertEquals(MapsActivity.class.getName(), next(home));
        home.findViewById(R.id.mapliner).performClick();
        assertEquals(MapsActivity.class.getName(), next(home));

        home = open("1");
        // The "applei" store is seeded so that its emptiness after logout shows it was cleared.
        RuntimeEnvironment.getApplication().getSharedPreferences("applei", Context.MODE_PRIVATE).edit().putBoolean("mangertype", true).apply();
        home.findViewById(R.id.logoutbtn).performClick();
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("applei", Context.MODE_PRIVATE).getAll().isEmpty());
        assertTrue(prefs().getAll().isEmpty());
        assertEquals(Splash.class.getName(), next(home));
        assertTrue(home.isFinishing());
    }
}
