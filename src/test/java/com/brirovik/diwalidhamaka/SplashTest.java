/*
 * Checks the splash timing: the menu starts at 6000 ms and not before, and leaving the splash
 * early cancels that start while still finishing the splash.
 */
package com.brirovik.diwalidhamaka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void splashGivesWayToTheMenuAfterSixSeconds() {
        ActivityController<Animations> splash = Robolectric.buildActivity(Animations.class).setup();
        // At 5900 ms on the looper clock nothing has been started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5900));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());

        // 100 ms more reaches 6000 ms, when the menu must start and the splash finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void leavingCancelsTheSplash() {
        ActivityController<Animations> splash = Robolectric.buildActivity(Animations.class).setup();
        // Simulates the user leaving, which runs onUserLeaveHint; a full 7 s later still nothing
        // has been started.
        splash.userLeaving();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));

        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        assertTrue(splash.get().isFinishing());
    }
}
