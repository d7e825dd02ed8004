/*
 * Checks that the menu starts the music service and opens one screen per button, that MyService
 * loops a single player and releases it on destroy, and that the volume and mute buttons on two
 * screens stop and restart that service.
 */
package com.brirovik.diwalidhamaka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    @Before
    public void registerMedia() {
        // Lets ShadowMediaPlayer play any source: 1000 ms long, no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void eachMenuButtonOpensItsScreenAndTheMusicStarts() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric records started services in a queue; this reads the one the menu started in
        // onCreate.
        assertEquals(MyService.class.getName(),
                shadowOf(menu).getNextStartedService().getComponent().getClassName());

        int[] buttons = {R.id.btnCrackers, R.id.btnDecoration, R.id.btnColouring};
        Class<?>[] screens = {FreePlay.class, HouseDecoration.class, PaintingActivity.class};
        for (int k = 0; k < buttons.length; k++) {
            menu.findViewById(buttons[k]).performClick();
            // getNextStartedActivity removes the intent it returns, so each click is checked
            // against its own intent.
            assertEquals(screens[k].getName(),
                    shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void serviceLoopsOneTuneWhileStartedAndReleasesItWhenStopped() {
        // Creates the service and delivers a first start with no flags and start id 1.
        ServiceController<MyService> service = Robolectric.buildService(MyService.class)
                .create().startCommand(0, 1);
        MediaPlayer player = service.get().player;
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        assertEquals(R.raw.music, shadowOf(player).getSourceResId());
        assertTrue(player.isLooping());

        // A second start must keep the same player rather than open another.
        service.startCommand(0, 2);
        assertSame(player, service.get().player);

        // onDestroy stops and releases the player, so its shadow reaches END and the field is
        // cleared.
        service.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertNull(service.get().player);
    }

    @Test
    public void volumeStopsTheMusicAndMuteStartsItAgain() {
        for (Class<? extends Activity> screen : List.of(HouseDecoration.class, PaintingActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            View volume = activity.findViewById(R.id.music);
            View mute = activity.findViewById(R.id.music_mute);

            // Volume stops the service and swaps itself for the mute button; mute reverses both.
            volume.performClick();
            assertEquals(MyService.class.getName(),
                    shadowOf(activity).getNextStoppedService().getComponent().getClassName());
            assertEquals(View.GONE, volume.getVisibility());
            assertEquals(View.VISIBLE, mute.getVisibility());

            mute.performClick();
            assertEquals(MyService.class.getName(),
                    shadowOf(activity).getNextStartedService().getComponent().getClassName());
            assertEquals(View.VISIBLE, volume.getVisibility());
            assertEquals(View.GONE, mute.getVisibility());
        }
    }
}
