package com.brirovik.diwalidhamaka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {

    @Test
    public void savingTheSceneAndThePictureWritesImageFiles() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        HouseDecoration house = Robolectric.buildActivity(HouseDecoration.class).setup().get();
        house.btnSave.performClick();
        assertEquals("Bheem_DiwaliApp", house.f.getParentFile().getName());
        assertImage(house.f, house.relatImgFrames.getWidth());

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
    public void aSaveBeforeStorageIsMountedWritesNoFile() {
        HouseDecoration house = Robolectric.buildActivity(HouseDecoration.class).setup().get();
        house.btnSave.performClick();
        assertNull(house.f);

        PaintingActivity colouring = Robolectric.buildActivity(PaintingActivity.class).setup().get();
        colouring.save.performClick();
        assertNull(colouring.f);
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Bheem_Diwali App").exists());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Bheem_DiwaliApp").exists());
    }
}
