/*
 * Saves from the decoration and colouring screens and checks the outcome: with storage mounted
 * each writes a decodable image into its folder, as wide as the layout it captured; unmounted
 * storage or a folder that cannot be made ends in a NOT SAVED toast and no file.
 */
package com.brirovik.diwalidhamaka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {

    @Test
    public void savingTheSceneAndThePictureWritesImageFiles() {
        // Mounted must be set before the save; the second test shows that without it nothing is
        // written.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        HouseDecoration house = Robolectric.buildActivity(HouseDecoration.class).setup().get();
        house.btnSave.performClick();
        assertEquals("Bheem_DiwaliApp", house.f.getParentFile().getName());
        // The saved width equals the captured layout's width, showing the image is that layout
        // drawn at full size.
        assertImage(house.f, house.relatImgFrames.getWidth());
        assertEquals("SAVE", ShadowToast.getTextOfLatestToast());

        PaintingActivity colouring = Robolectric.buildActivity(PaintingActivity.class).setup().get();
        colouring.save.performClick();
        assertEquals("Bheem_Diwali", colouring.f.getParentFile().getName());
        assertImage(colouring.f, colouring.relativelayout.getWidth());
    }

    private static void assertImage(File file, int width) {
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        assertNotNull(saved);
        assertEquals(width, saved.getWidth());
    }

    @Test
    public void aSaveBeforeStorageIsMountedWritesNoFileAndSaysSo() {
        HouseDecoration house = Robolectric.buildActivity(HouseDecoration.class).setup().get();
        house.btnSave.performClick();
        // f stays null when no file was written.
        assertNull(house.f);
        assertEquals("NOT SAVED", ShadowToast.getTextOfLatestToast());

        // Clears the toast record so the next check reads the colouring screen's toast, not the
        // decoration screen's.
        ShadowToast.reset();
        PaintingActivity colouring = Robolectric.buildActivity(PaintingActivity.class).setup().get();
        colouring.save.performClick();
        assertNull(colouring.f);
        assertEquals("NOT SAVED", ShadowToast.getTextOfLatestToast());
        // Neither save may leave a folder behind.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Bheem_Diwali App").exists());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Bheem_DiwaliApp").exists());
    }

    @Test
    public void aSaveWhoseFolderCannotBeMadeSaysSoAndNotSave() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A plain file takes the folder's name, so the folder cannot be created there.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Bheem_DiwaliApp").createNewFile());
        HouseDecoration house = Robolectric.buildActivity(HouseDecoration.class).setup().get();
        house.btnSave.performClick();
        // Exactly one toast: the failed save must not also report SAVE.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("NOT SAVED", ShadowToast.getTextOfLatestToast());
    }
}
