package com.drarero.tukawallpaper.tkui.tkpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import com.drarero.tukawallpaper.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

/** Test helper for the makers: the storage request, and what lands in the gallery. */
public final class Gallery {
    private static ByteArrayOutputStream written;

    private Gallery() {
    }

    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Taps save without storage access, confirms the explanation and answers the system request with result; returns the explanation. */
    public static String answerStorage(Activity activity, int saveId, String permission, int result) {
        activity.findViewById(saveId).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        String text = ((TextView) ask.findViewById(R.id.contentTv)).getText().toString();
        ask.findViewById(R.id.closeTv).performClick();
        assertEquals(permission, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        activity.onRequestPermissionsResult(1, new String[]{permission}, new int[]{result});
        return text;
    }

    /** Catches the bytes of the first image put in MediaStore; call before saving. */
    public static void watch() {
        written = new ByteArrayOutputStream();
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), written);
    }

    public static Bitmap savedBitmap() {
        return BitmapFactory.decodeByteArray(written.toByteArray(), 0, written.size());
    }

    /** Folder and name of every saved image, run together. */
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

    /** Equal colours within JPEG loss. */
    public static boolean near(int expected, int actual) {
        for (int shift = 0; shift < 32; shift += 8) {
            if (Math.abs((expected >> shift & 0xFF) - (actual >> shift & 0xFF)) > 24) {
                return false;
            }
        }
        return true;
    }
}
