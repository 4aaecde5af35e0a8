/*
 * Checks the window wallpaper screen with native graphics, so bitmaps hold real pixels. A picked
 * picture must appear as a square, rounded top layer over a dimmed copy. Two seek bars set the
 * corner radius and the top layer's offset, and saving writes the whole card to the gallery. The
 * Gallery and Picks helpers answer the storage prompt, feed in the picked image and capture the
 * saved file. A denied permission is tried first, so the refusing path is seen before the grant.
 */
package com.drarero.tukawallpaper.tkui.tkpaper;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import com.drarero.tukawallpaper.Picks;
import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.Waits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TKWindowActivityTest {
    /**
     * A single opaque colour fills the whole picked picture, so any crop, scale or blur of it
     * stays at or near this value.
     */
    private static final int BLUE = 0xFF2040E0;

    @Test
    public void drawsThePickedPictureBlurredUnderARoundedSquareAndSavesIt() throws Exception {
        TKWindowActivity activity = Robolectric.buildActivity(TKWindowActivity.class).setup().get();
        // Answering the storage request with a denial must produce the refusal toast below instead
        // of a save.
        assertTrue(Gallery.answerStorage(activity, R.id.saveIv, READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_DENIED).contains("半窗壁纸"));
        assertEquals("未允许权限，无法保存", ShadowToast.getTextOfLatestToast());
        shadowOf(activity.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
        ImageView top = activity.findViewById(R.id.topIv);
        ImageView dim = activity.findViewById(R.id.dimIv);

        activity.findViewById(R.id.changeIv).performClick();
        // The picture is 90 by 60, wider than tall, yet the top layer's bitmap must come out
        // square.
        Picks.pick(activity, Picks.picture(90, 60, BLUE, BLUE));
        Waits.until("both layers", () -> top.getDrawable() instanceof RoundedBitmapDrawable && dim.getDrawable() instanceof BitmapDrawable);
        RoundedBitmapDrawable square = (RoundedBitmapDrawable) top.getDrawable();
        assertEquals(square.getBitmap().getWidth(), square.getBitmap().getHeight());
        assertEquals(BLUE, square.getBitmap().getPixel(1, 1));
        assertTrue(Gallery.near(BLUE, ((BitmapDrawable) dim.getDrawable()).getBitmap().getPixel(2, 2)));
        SeekBar round = activity.findViewById(R.id.roundSb);
        // The corner radius follows roundSb's progress directly: progress 20 gives radius 20.
        assertEquals(round.getProgress(), square.getCornerRadius(), 0);
        round.setProgress(20);
        assertEquals(20, ((RoundedBitmapDrawable) top.getDrawable()).getCornerRadius(), 0);
        ((SeekBar) activity.findViewById(R.id.dimSb)).setProgress(40);
        Gallery.settle();
        // Setting dimSb to 40 moves the top layer's top edge to 40 pixels once layout has settled.
        assertEquals(40, top.getTop());

        // watch() starts recording gallery inserts, so saved() and savedBitmap() can report the
        // file written by the click.
        Gallery.watch();
        activity.findViewById(R.id.saveIv).performClick();
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        assertTrue(Gallery.saved().matches("Pictures/TK_WALLPAPER/TK_IMG/\\d+\\.jpg"));
        View card = activity.findViewById(R.id.dimAllRl);
        Bitmap saved = Gallery.savedBitmap();
        // The saved image has exactly the card's size, and its pixel at the centre of the top
        // layer is still near blue.
        assertEquals(card.getWidth(), saved.getWidth());
        assertEquals(card.getHeight(), saved.getHeight());
        assertTrue(Gallery.near(BLUE, saved.getPixel(top.getLeft() + top.getWidth() / 2, top.getTop() + top.getHeight() / 2)));
        // The save also logs the analytics event "dim_save" under the tag "MobclickAgent".
        assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream().anyMatch(log -> log.msg.equals("event dim_save")));
    }
}
