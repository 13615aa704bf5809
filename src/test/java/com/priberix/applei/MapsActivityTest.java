package com.priberix.applei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MapsActivityTest extends AppTest {

    @Test
    public void fullMapFillsTheScreenWithTheMap() {
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class).setup().get();
        SupportMapFragment map = (SupportMapFragment) maps.getSupportFragmentManager().findFragmentById(R.id.map);
        // After setup the map fragment is resumed.
        assertTrue(map.isResumed());
        View view = map.requireView();
        assertEquals(View.VISIBLE, view.getVisibility());
        // The map's view fills its parent in both directions.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, view.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, view.getLayoutParams().height);
    }
}
