package com.priberix.applei.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.priberix.applei.Navigation_home;
import com.priberix.applei.R;

/**
 * Tells what the app is for. Back returns to the home screen, which the drawer closed on the way
 * here.
 */
public class Aboutus extends AppCompatActivity {

    /** The screen's layout; Contact_activity shows its own under the same back handling. */
    protected int layout = R.layout.activity_aboutus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // layout may be replaced by a subclass's constructor before this runs.
        setContentView(layout);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back finishes this screen and starts a new home screen, since the drawer closed the one
        // that opened it.
        startActivity(new Intent(this, Navigation_home.class));
        overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_right);
        finish();
    }
}
