package com.priberix.applei;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The map on the whole screen: activity_maps holds a full-size SupportMapFragment.
 */
public class MapsActivity extends AppCompatActivity {

    /**
     * The map fragment comes from the layout; this screen adds no setup of its own.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
    }
}
