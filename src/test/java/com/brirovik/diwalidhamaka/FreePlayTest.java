/*
 * Checks the crackers screen by clicking its buttons and reading which animation list became the
 * background of imgSequence and what state its MediaPlayer is in; both tests read the screen's
 * fields directly from this package.
 */
package com.brirovik.diwalidhamaka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class FreePlayTest {
    FreePlay screen;

    @Before
    public void open() {
        // ShadowMediaPlayer must know each data source before it can play; every source gets a
        // 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        screen = Robolectric.buildActivity(FreePlay.class).setup().get();
    }

    /**
     * Clicks, lets posted work run, checks the image is shown with an AnimationDrawable, and
     * returns the drawable resource that animation was inflated from.
     */
    private int burst(int button) {
        screen.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.imgSequence.getVisibility());
        assertTrue(screen.imgSequence.getBackground() instanceof AnimationDrawable);
        return shadowOf(screen.imgSequence.getBackground()).getCreatedFromResId();
    }

    @Test
    public void aButtonLoopsItsSoundAndShowsItsAnimationForThreeSeconds() {
        assertEquals(View.INVISIBLE, screen.imgSequence.getVisibility());
        assertEquals(R.drawable.wala_animation, burst(R.id.button2));
        assertEquals(R.raw.sound4, shadowOf(screen.player).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(screen.player).getState());
        assertTrue(screen.player.isLooping());

        // Moves the looper clock on by 3 s, so the screen's delayed task runs and must both hide
        // the image and release the player.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.INVISIBLE, screen.imgSequence.getVisibility());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(screen.player).getState());
    }

    @Test
    public void buttonsOneThreeAndFourShareTheCountThatAlternatesTheirVariants() {
        // Buttons 1, 4 and 3 each give a different animation on their second click, while button6,
        // clicked between them, gives lakshmi.
        assertEquals(R.drawable.chutkiflowerpot_animation, burst(R.id.button1));
        assertEquals(R.drawable.taraju_animation, burst(R.id.button4));
        assertEquals(R.drawable.lakshmi_animation, burst(R.id.button6));
        assertEquals(R.drawable.vishnu_animation, burst(R.id.button3));
        assertEquals(R.drawable.flowerpot_animation, burst(R.id.button1));
        assertEquals(R.drawable.tarajuva_animation, burst(R.id.button4));
        assertEquals(R.drawable.bhu_animation, burst(R.id.button3));
    }
}
