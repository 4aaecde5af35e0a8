package com.drarero.tukawallpaper.tkui.tkpaper;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

/**
 * Test helper: the user's picked picture handed to the screen's own PictureSelector result
 * callback, and the first image the screen saves where the gallery finds it.
 */
public final class Gallery {
    private static ByteArrayOutputStream written;

    private Gallery() {
    }

    /** A solid w x h picture in the app's files, returned to the open picker (cropped when cut). */
    public static void pick(int color, int w, int h, boolean cut) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setRealPath(file.getPath());
        if (cut) {
            media.setCutPath(file.getPath());
        }
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
    }

    /** Catches the bytes of the first MediaStore image; call before the save. */
    public static void watch() {
        written = new ByteArrayOutputStream();
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), written);
    }

    /** The display names of the saved images, each with its folder, e.g. "Pictures/TK_WALLPAPER/TK_IMG/x.jpg". */
    public static String saved() {
        StringBuilder names = new StringBuilder();
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.RELATIVE_PATH, MediaStore.Images.Media.DISPLAY_NAME}, null, null, null)) {
            while (c.moveToNext()) {
                names.append(c.getString(0)).append(c.getString(1));
            }
        }
        return names.toString();
    }

    public static Bitmap savedBitmap() {
        byte[] bytes = written.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** Colours equal within JPEG loss. */
    public static boolean near(int expected, int actual) {
        for (int shift = 0; shift < 32; shift += 8) {
            if (Math.abs((expected >> shift & 0xFF) - (actual >> shift & 0xFF)) > 24) {
                return false;
            }
        }
        return true;
    }
}
