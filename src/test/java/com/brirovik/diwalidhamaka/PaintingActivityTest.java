/*
 * Checks the colouring screen: arrows step through pictures ma1 to ma25, a tap fills the touched
 * white region with the current colour up to its black outline, a move does not fill, clear-all
 * restores the picture and the colour button's picker sets the fill colour. Pictures are compared
 * as whole bitmaps, colours pixel by pixel.
 */
package com.brirovik.diwalidhamaka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PaintingActivityTest {
    PaintingActivity screen;

    @Before
    public void open() {
        screen = Robolectric.buildActivity(PaintingActivity.class).setup().get();
    }

    private Bitmap shown() {
        // The screen must show its picture as a BitmapDrawable; any other drawable fails the cast.
        return ((BitmapDrawable) screen.imageView.getDrawable()).getBitmap();
    }

    private void assertShows(int picture) {
        Bitmap expected = BitmapFactory.decodeResource(screen.getResources(), picture);
        // sameAs also compares the pixel format, so the shown bitmap is first copied into the
        // decoded resource's format.
        assertTrue(expected.sameAs(shown().copy(expected.getConfig(), false)));
    }

    private void tap(int x, int y) {
        // Only a down event, at view coordinates, which the screen is expected to treat as a fill.
        screen.imageView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    @Test
    public void nextAndPreviousMoveThroughThePictures() {
        assertShows(R.drawable.ma1);
        // Two steps forward from ma1 reach ma3, one back reaches ma2.
        screen.next.performClick();
        screen.next.performClick();
        assertShows(R.drawable.ma3);
        screen.previous.performClick();
        assertShows(R.drawable.ma2);
    }

    @Test
    public void theArrowsHideAtTheFirstAndTheTwentyFifthPicture() {
        assertEquals(View.GONE, screen.previous.getVisibility());
        assertEquals(View.VISIBLE, screen.next.getVisibility());
        // 24 clicks step from the first picture to the twenty-fifth.
        for (int k = 1; k < 25; k++) {
            screen.next.performClick();
        }
        assertShows(R.drawable.ma25);
        assertEquals(View.VISIBLE, screen.previous.getVisibility());
        assertEquals(View.GONE, screen.next.getVisibility());
        for (int k = 1; k < 25; k++) {
            screen.previous.performClick();
        }
        assertShows(R.drawable.ma1);
        assertEquals(View.GONE, screen.previous.getVisibility());
        assertEquals(View.VISIBLE, screen.next.getVisibility());
    }

    @Test
    public void aTapOnWhiteFillsThatRegionWithTheSwatchColourInsideItsOutline() {
        int red = screen.getResources().getColor(R.color.red);
        screen.findViewById(R.id.color5).performClick();
        // (50, 60), (95, 95) and (4, 40) lie in one white region bounded by black at x 100 and y
        // 100.
        tap(50, 60);
        assertEquals(red, shown().getPixel(50, 60));
        assertEquals(red, shown().getPixel(95, 95));
        assertEquals(red, shown().getPixel(4, 40));
        // The outline and the regions beyond it keep their colours.
        assertEquals(Color.BLACK, shown().getPixel(100, 60));
        assertEquals(Color.BLACK, shown().getPixel(50, 100));
        assertEquals(Color.WHITE, shown().getPixel(105, 60));
        assertEquals(Color.WHITE, shown().getPixel(50, 105));

        // A tap on a filled region fills it again with the new colour, and a tap with the colour
        // it already has changes nothing.
        int blue = screen.getResources().getColor(R.color.blue);
        screen.findViewById(R.id.color1).performClick();
        tap(50, 60);
        assertEquals(blue, shown().getPixel(95, 95));
        tap(50, 60);
        assertEquals(blue, shown().getPixel(50, 60));
        assertEquals(Color.BLACK, shown().getPixel(100, 60));
    }

    @Test
    public void aDragFillsOnlyTheRegionWhereItBegan() {
        tap(50, 60);
        // The move to (150, 30) lies outside the first region, which must stay white.
        screen.imageView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 150, 30, 0));
        assertEquals(Color.WHITE, shown().getPixel(150, 30));
    }

    @Test
    public void clearAllBringsThePictureBack() {
        tap(50, 60);
        // With no swatch chosen the fill colour is R.color.Pink.
        assertEquals(screen.getResources().getColor(R.color.Pink), shown().getPixel(50, 60));
        screen.clearall.performClick();
        assertShows(R.drawable.ma1);
    }

    @Test
    public void theColourButtonOpensThePickerWhoseChoiceFillsTheNextTap() {
        screen.Colorpaint.performClick();
        PickerDialog picker = (PickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // The content frame's first child is the swatch row that PickerDialog sets as its content:
        // the initial colour first, then the default, then six hues.
        ViewGroup swatches = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // 0xFF00ff00 is opaque green, the initial colour the screen hands the picker; the second
        // swatch is R.color.red.
        assertEquals(0xFF00ff00, ((ColorDrawable) swatches.getChildAt(0).getBackground()).getColor());
        assertEquals(screen.getResources().getColor(R.color.red),
                ((ColorDrawable) swatches.getChildAt(1).getBackground()).getColor());

        // Index 5 is the fourth hue: (5 - 2) * 60 + 30 = 210 degrees at full saturation and value.
        View chosen = swatches.getChildAt(5);
        int color = ((ColorDrawable) chosen.getBackground()).getColor();
        chosen.performClick();
        // Idling lets the dismissal finish before isShowing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(picker.isShowing());
        tap(150, 30);
        assertEquals(color, shown().getPixel(150, 30));
    }
}
