/*
 * Drives WelComeActivity2 through Robolectric from creation to its hand-off, then starts
 * AppActivity from the intent the splash sent, in the order Android uses between two activities,
 * and checks that AppActivity.instance points at the new activity.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app from its launcher as Android would (the README's start command), and is the
 * splash's test: the splash shows, opens AppActivity after two seconds and finishes.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashOpensAppActivityAndFinishes() throws InterruptedException {
        ActivityController<WelComeActivity2> launcher = Robolectric.buildActivity(WelComeActivity2.class).setup();
        WelComeActivity2 splash = launcher.get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0).getBackground() instanceof ColorDrawable);

        // Real time, not the Robolectric clock: the loop polls every 100 ms and gives up after 10
        // seconds, after which the next assertion fails.
        long deadline = System.currentTimeMillis() + 10000;
        while (!splash.isFinishing() && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
        }
        assertTrue(splash.isFinishing());
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), started.getComponent().getClassName());

        // The splash is paused before AppActivity is created and is stopped and destroyed after
        // it, the order Android follows when one activity starts another.
        launcher.pause();
        AppActivity app = Robolectric.buildActivity(AppActivity.class, started).setup().get();
        launcher.stop().destroy();
        // Runs whatever the main looper still has queued before checking that the new activity's
        // onCreate set the shared instance.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(app, AppActivity.instance);
    }
}
