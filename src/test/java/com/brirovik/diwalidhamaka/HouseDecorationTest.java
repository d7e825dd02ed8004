/*
 * Drives the decoration screen through its menus, palette, theme dialog, drag-to-delete area and
 * pinch gesture, identifying each drawable by the resource id Robolectric records when it is
 * inflated. Menu buttons fill the bombstuff palette, a palette pick places its picture into an
 * imgDecorate view, and the theme switch swaps backgrounds, shows or hides the night-only menus
 * and clears pictures placed before it.
 */
package com.brirovik.diwalidhamaka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HouseDecorationTest {
    HouseDecoration screen;

    @Before
    public void open() {
        screen = Robolectric.buildActivity(HouseDecoration.class).setup().get();
    }

    /**
     * Relies on the drawable having been loaded from a resource, as the backgrounds and palette
     * pictures checked here are expected to be.
     */
    private static int resOf(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    /**
     * Opens the theme dialog with btnMenu8, presses the given dialog button and idles the looper
     * so the work that click posts has run before the asserts.
     */
    private void switchTheme(int button) {
        screen.btnMenu8.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The main frame and the picture frame must carry the same background, and both night-only
     * menu buttons must have the given visibility.
     */
    private void assertTheme(int background, int themeSwitch, int nightMenus) {
        assertEquals(background, resOf(screen.frameMain.getBackground()));
        assertEquals(background, resOf(screen.relatImgFrames.getBackground()));
        assertEquals(themeSwitch, resOf(screen.btnMenu8.getBackground()));
        assertEquals(nightMenus, screen.btnMenu1.getVisibility());
        assertEquals(nightMenus, screen.btnMenu5.getVisibility());
    }

    @Test
    public void aMenuFillsThePaletteAndAPickPlacesThatDecoration() {
        assertEquals(View.GONE, screen.tableMain3.getVisibility());
        // btnMenu7 opens the palette with giftsbig1 in the first slot and giftsbig6 in the sixth.
        screen.btnMenu7.performClick();
        assertEquals(View.VISIBLE, screen.tableMain3.getVisibility());
        assertEquals(R.drawable.giftsbig1, resOf(screen.bombstuff1.getDrawable()));
        assertEquals(R.drawable.giftsbig6, resOf(screen.bombstuff6.getDrawable()));

        // Picking the third slot fills imgDecorate7 with giftsbig3.
        screen.bombstuff3.performClick();
        assertEquals(View.VISIBLE, screen.imgDecorate7.getVisibility());
        assertEquals(R.drawable.giftsbig3, resOf(screen.imgDecorate7.getDrawable()));

        // Cancel hides only the palette; the placed picture stays visible.
        screen.btncancel.performClick();
        assertEquals(View.GONE, screen.tableMain3.getVisibility());
        assertEquals(View.VISIBLE, screen.imgDecorate7.getVisibility());
    }

    @Test
    public void themeSwitchYesTurnsNightWithItsMenusAndBackToDay() {
        assertTheme(R.drawable.bg, R.drawable.ibg1, View.GONE);
        // Yes turns night: bg1 behind both frames, ibg on the switch, and btnMenu1 and btnMenu5
        // shown.
        switchTheme(AlertDialog.BUTTON_POSITIVE);
        assertTheme(R.drawable.bg1, R.drawable.ibg, View.VISIBLE);

        // Night-only palettes: btnMenu4's second pick lands in imgDecorate4, btnMenu1's first in
        // imgDecorate11.
        screen.btnMenu4.performClick();
        assertEquals(R.drawable.ra1, resOf(screen.bombstuff1.getDrawable()));
        screen.bombstuff2.performClick();
        assertEquals(R.drawable.ra2, resOf(screen.imgDecorate4.getDrawable()));
        screen.btnMenu1.performClick();
        screen.bombstuff1.performClick();
        assertEquals(R.drawable.d1, resOf(screen.imgDecorate11.getDrawable()));

        // Yes again returns to day and empties both views that held night pictures.
        switchTheme(AlertDialog.BUTTON_POSITIVE);
        assertTheme(R.drawable.bg, R.drawable.ibg1, View.GONE);
        assertNull(screen.imgDecorate11.getDrawable());
        assertNull(screen.imgDecorate4.getDrawable());
    }

    @Test
    public void themeSwitchNoKeepsTheDay() {
        // No leaves the day flag set and the day theme unchanged.
        switchTheme(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(screen.day);
        assertTheme(R.drawable.bg, R.drawable.ibg1, View.GONE);
    }

    @Test
    public void aDecorationDroppedOnTheDeleteAreaIsHidden() {
        screen.btnMenu6.performClick();
        screen.bombstuff2.performClick();
        assertEquals(View.VISIBLE, screen.imgDecorate61.getVisibility());

        // The long click must report being handled.
        assertTrue(screen.imgDecorate61.performLongClick());
        for (int action : new int[]{DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP}) {
            // Each event carries the decoration as local state, which is how the delete area knows
            // which view was dropped; the area must accept both the start and the drop.
            assertTrue(screen.lnrDelete.dispatchDragEvent(DragEventBuilder.newBuilder()
                    .setAction(action).setLocalState(screen.imgDecorate61).build()));
        }
        assertEquals(View.INVISIBLE, screen.imgDecorate61.getVisibility());
    }

    @Test
    public void aPinchScalesTheDecorationsImageMatrix() {
        screen.btnMenu3.performClick();
        screen.bombstuff1.performClick();
        ImageView decoration = screen.imgDecorate3;

        decoration.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Pointer index 1 goes down at x 110 while pointer 0 rests at x 10, a span of 100 px.
        decoration.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN
                | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 110));
        // Spreading to x 160 makes the span 150, and 150 / 100 gives the expected scale of 1.5.
        decoration.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 160));

        float[] values = new float[9];
        decoration.getImageMatrix().getValues(values);
        assertEquals(1.5f, values[Matrix.MSCALE_X], 0.001f);
        assertEquals(1.5f, values[Matrix.MSCALE_Y], 0.001f);
        // Scaled about the midpoint (60, 10) of the fingers where the pinch began.
        assertEquals(-30f, values[Matrix.MTRANS_X], 0.001f);

        // Another decoration touched afterwards keeps its own unscaled image.
        screen.btnMenu7.performClick();
        screen.bombstuff3.performClick();
        screen.imgDecorate7.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(screen.imgDecorate7.getImageMatrix().isIdentity());
    }

    /**
     * Builds a two-pointer event with ids 0 and 1, both at y 10, pointer 0 at x 10 and pointer 1
     * at secondX; precision is 1 and the other fields 0.
     */
    private static MotionEvent twoFingers(int action, float secondX) {
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[2];
        for (int k = 0; k < 2; k++) {
            ids[k] = new MotionEvent.PointerProperties();
            ids[k].id = k;
            at[k] = new MotionEvent.PointerCoords();
            at[k].x = k == 0 ? 10 : secondX;
            at[k].y = 10;
        }
        return MotionEvent.obtain(0, 0, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
