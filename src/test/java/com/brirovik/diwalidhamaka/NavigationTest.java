/*
 * Checks that each of the three screens returns to the menu by its home button and by the exit
 * dialog that back opens, and stays when that dialog is declined.
 */
package com.brirovik.diwalidhamaka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    private static final List<Class<? extends Activity>> SCREENS =
            List.of(FreePlay.class, HouseDecoration.class, PaintingActivity.class);

    /**
     * Leaving must both start MainActivity and finish the screen, so the screen does not stay
     * under the new menu.
     */
    private static void assertBackToMenu(Activity activity) {
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeGoesBackToTheMenu() {
        for (Class<? extends Activity> screen : SCREENS) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            activity.findViewById(R.id.home).performClick();
            assertBackToMenu(activity);
        }
    }

    @Test
    public void exitDialogYesGoesBackToTheMenuAndNoStays() {
        for (Class<? extends Activity> screen : SCREENS) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            // Back shows a confirmation dialog rather than leaving at once.
            activity.onBackPressed();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            // Idling lets the dialog's dismissal run before isShowing is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
            assertFalse(activity.isFinishing());
            // Null means declining started no activity at all.
            assertNull(shadowOf(activity).getNextStartedActivity());

            activity.onBackPressed();
            // Yes on a second dialog must leave exactly as home does.
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertBackToMenu(activity);
        }
    }
}
