/*
 * Opens AnimationTestActivity, waits, runs due main-looper tasks, then draws the whole window into
 * a bitmap and expects its pixel at (10, 10) to equal the same pixel of drawable kirm7, the frame
 * that should be showing last.
 */
package com.brirovik.diwalidhamaka;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnimationTestActivityTest {

    @Test
    public void framesAreDrawnOnScreenEndingOnTheSeventh() throws Exception {
        AnimationTestActivity activity = Robolectric.buildActivity(AnimationTestActivity.class).setup().get();
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();

        View screen = activity.getWindow().getDecorView();
        // Sized to the laid-out decor view; createBitmap throws if the width or height is zero.
        Bitmap shown = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shown));
        int seventh = BitmapFactory.decodeResource(activity.getResources(), R.drawable.kirm7).getPixel(10, 10);
        assertEquals(seventh, shown.getPixel(10, 10));
    }
}
