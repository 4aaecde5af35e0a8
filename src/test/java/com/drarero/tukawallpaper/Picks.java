package com.drarero.tukawallpaper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

/**
 * Test helper for the image makers: plays the user in PictureSelector's gallery.
 */
public final class Picks {
    private Picks() {
    }

    /** The screen has just opened the gallery: hands a picture file to the result callback it registered. */
    public static void pick(Activity activity, File picture) {
        boolean opened = false;
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            opened |= next.getComponent() != null && PictureSelectorActivity.class.getName().equals(next.getComponent().getClassName());
        }
        assertTrue("the gallery opened", opened);
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setRealPath(picture.getPath());
        if (PictureSelectionConfig.getInstance().enableCrop) {
            media.setCutPath(picture.getPath());
        }
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
    }

    /** A PNG in the app's cache, its left half in one colour and its right half in another. */
    public static File picture(int width, int height, int left, int right) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(left);
        for (int x = width / 2; x < width; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, right);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
