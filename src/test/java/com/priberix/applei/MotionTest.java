/*
 * Builds the motion-layout demo and lets one second of main-looper time pass. It then checks that
 * the layout still sits in its start state with zero progress and the box at left 0, so no
 * transition runs on its own.
 */
package com.priberix.applei;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.priberix.applei.activities.Motion_liberery_Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class MotionTest extends AppTest {

    @Test
    public void motionDemoRestsAtItsStartState() {
        Motion_liberery_Activity demo = Robolectric.buildActivity(Motion_liberery_Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MotionLayout motion = demo.findViewById(R.id.motion_layout);
        assertEquals(R.id.start, motion.getCurrentState());
        assertEquals(0f, motion.getProgress(), 0f);
        assertEquals(0, demo.findViewById(R.id.motion_box).getLeft());
    }
}
