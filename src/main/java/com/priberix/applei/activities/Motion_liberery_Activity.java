/*
 * Shows the motion_example layout and calls transitionToStart, so its MotionLayout is at the start
 * state of its transition when the screen opens.
 */
package com.priberix.applei.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.motion.widget.MotionLayout;

import com.priberix.applei.R;

public class Motion_liberery_Activity extends AppCompatActivity {

     MotionLayout motion_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.motion_example);

        motion_layout = findViewById(R.id.motion_layout);
        motion_layout.transitionToStart();
    }
}
