/*
 * Robolectric tests that drive the pixel-art screen through its views: choose a picture, set the
 * tile size, gap and background colour, convert it, then save the result to the gallery. The three
 * helpers at the end are used in a fixed order. `opened` waits for the bundled picture to reach
 * the preview. `picked` feeds in a 60×60 red and blue picture and returns the new preview bitmap.
 * `rendered` waits until saving is enabled and the preview holds a bitmap other than the one
 * passed in. Each call to `rendered` therefore passes the last bitmap seen. Native graphics mode
 * lets the assertions read real pixel colours back from the bitmaps.
 */
package com.drarero.tukawallpaper.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drarero.tukawallpaper.Picks;
import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.Waits;
import com.drarero.tukawallpaper.tkui.tkpaper.Gallery;
import com.drarero.tukawallpaper.tkui.tkpaper.TKLoginActivity;
import com.drarero.tukawallpaper.tkui.tkpaper.TKVipActivity;
import com.drarero.tukawallpaper.tkui.tkpaper.VipLogin;
import com.drarero.tukawallpaper.utill.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MakePixelActivityTest {

    @Test
    public void aPickedPictureBecomesAMosaicOnTheChosenColourAndIsSavedToTheGallery() throws Exception {
        MakePixelActivity activity = opened();
        // No read permission has been granted in this test and a dialog opens; the pick below goes
        // ahead only after it is closed through closeTv.
        activity.findViewById(R.id.chooseIvBut).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.closeTv).performClick();
        Bitmap picked = picked(activity);
        ((SeekBar) activity.findViewById(R.id.seekSizeBar)).setProgress(20);
        ((SeekBar) activity.findViewById(R.id.seekIntervalBar)).setProgress(2);
        // The gap label shows 4 for progress 2, so the label is not the raw slider progress.
        assertEquals("4", ((TextView) activity.findViewById(R.id.seekIntervalTv)).getText().toString());
        // No start click follows: the wait in `rendered` shows that these setting changes alone
        // produce a new mosaic.
        activity.onColorSelected(activity.TEXTCOLOR, Color.GREEN);
        Bitmap mosaic = rendered(activity, picked);
        // The mosaic keeps the picked picture's 60-pixel width. (1,1) and (20,10) fall in gaps and
        // take the chosen green, while (10,10) lies inside a tile drawn from the red part of the
        // picture.
        assertEquals(60, mosaic.getWidth());
        assertEquals(Color.GREEN, mosaic.getPixel(1, 1));
        assertEquals(Color.RED, mosaic.getPixel(10, 10));
        assertEquals(Color.GREEN, mosaic.getPixel(20, 10));

        // Saves must be watched before the save click so that `Gallery.saved` and `savedBitmap`
        // can report the written file afterwards.
        Gallery.watch();
        Gallery.answerStorage(activity, R.id.saveBtn, Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        // The file name ends in a run of digits, so the pattern matches any number rather than one
        // fixed name.
        assertTrue(Gallery.saved().matches("Pictures/TK_WALLPAPER/TK_IMG/图卡像素画_\\d+\\.jpg"));
        assertEquals(60, Gallery.savedBitmap().getWidth());
        // A tolerant colour match is used because the result is stored as JPEG, and lossy
        // compression can shift exact pixel values.
        assertTrue(Gallery.near(Color.RED, Gallery.savedBitmap().getPixel(10, 10)));
    }

    @Test
    public void theGapCheckAndSavingNeedAConversionAndAGrantedPermission() throws Exception {
        MakePixelActivity activity = opened();
        ((SeekBar) activity.findViewById(R.id.seekIntervalBar)).setProgress(15);
        // Progress 15 is rejected with a gap-too-large toast, and saving stays disabled because no
        // mosaic was made.
        activity.findViewById(R.id.startBtn).performClick();
        assertEquals("间隔需要小于像素尺寸", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.findViewById(R.id.saveBtn).isEnabled());

        ((SeekBar) activity.findViewById(R.id.seekIntervalBar)).setProgress(14);
        activity.findViewById(R.id.startBtn).performClick();
        // Progress 14 is accepted. Passing null lets any finished mosaic satisfy the wait.
        rendered(activity, null);
        Gallery.answerStorage(activity, R.id.saveBtn, Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_DENIED);
        assertEquals("未允许权限，无法保存", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.findViewById(R.id.chooseIvBut).performClick();
        picked(activity);
        // The fresh pick discards the earlier conversion, so saving asks for a conversion first
        // and nothing reaches the gallery.
        activity.findViewById(R.id.saveBtn).performClick();
        assertEquals("请转换完成后再保存", ShadowToast.getTextOfLatestToast());
        assertEquals("", Gallery.saved());
    }

    @Test
    public void ovalAndRoundedShapesNeedAVipAndAVipDrawsThem() throws Exception {
        MakePixelActivity activity = opened();
        RadioButton rect = activity.findViewById(R.id.rectRB), oval = activity.findViewById(R.id.ovalRB),
                rounded = activity.findViewById(R.id.roundRectRB);
        // The end-side drawable (index 2) is the lock marker shown on a locked shape; it
        // disappears once the user is a VIP.
        assertNotNull(oval.getCompoundDrawables()[2]);
        oval.performClick();
        assertEquals(activity.getString(R.string.to_login), ShadowToast.getTextOfLatestToast());
        Intent toLogin = shadowOf(activity).getNextStartedActivity();
        assertEquals(TKLoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // The selection goes back to the rectangle only after a delay, so the clock is advanced
        // past it before checking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertTrue(rect.isChecked());

        // A stored user id counts as logged in but not VIP. The rounded shape then opens the VIP
        // screen instead of the login screen, and no toast is shown.
        SPUtils.getInstance(SPUtils.TKSP).put(SPUtils.USERID, "10999");
        int toasts = ShadowToast.shownToastCount();
        rounded.performClick();
        assertEquals(TKVipActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(toasts, ShadowToast.shownToastCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertTrue(rect.isChecked());

        VipLogin.throughGate(activity, toLogin);
        assertNull(oval.getCompoundDrawables()[2]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.findViewById(R.id.chooseIvBut).performClick();
        Bitmap picked = picked(activity);
        oval.performClick();
        activity.findViewById(R.id.startBtn).performClick();
        Bitmap ovals = rendered(activity, picked);
        // (3,3) lies in a tile corner outside the oval, so it shows black; (15,15) is well inside
        // a red oval.
        assertEquals(Color.BLACK, ovals.getPixel(3, 3));
        assertEquals(Color.RED, ovals.getPixel(15, 15));
        rounded.performClick();
        activity.findViewById(R.id.startBtn).performClick();
        // The oval mosaic is passed in so the wait holds until the rounded-rectangle mosaic has
        // replaced it.
        Bitmap roundRects = rendered(activity, ovals);
        // Only the very corner pixel is black here, while (3,3) is already inside the tile. This
        // contrasts with the oval result, where (3,3) was still black.
        assertEquals(Color.BLACK, roundRects.getPixel(0, 0));
        assertEquals(Color.RED, roundRects.getPixel(3, 3));
    }

    /**
     * The bundled picture loads asynchronously after setup, and `picked` relies on having it to
     * tell when the picked picture replaces it.
     */
    private static MakePixelActivity opened() {
        MakePixelActivity activity = Robolectric.buildActivity(MakePixelActivity.class).setup().get();
        Waits.until("the bundled picture", () -> ((ImageView) activity.findViewById(R.id.pixelIv)).getDrawable() != null);
        return activity;
    }

    /**
     * The wait needs both a drawable other than the bundled one and a BitmapDrawable, because only
     * then can the bitmap be read out.
     */
    private static Bitmap picked(MakePixelActivity activity) throws Exception {
        ImageView pixelIv = activity.findViewById(R.id.pixelIv);
        Drawable bundled = pixelIv.getDrawable();
        Picks.pick(activity, Picks.picture(60, 60, Color.RED, Color.BLUE));
        Waits.until("the picked picture", () -> pixelIv.getDrawable() != bundled && pixelIv.getDrawable() instanceof BitmapDrawable);
        return ((BitmapDrawable) pixelIv.getDrawable()).getBitmap();
    }

    /**
     * Both conditions are needed: an enabled save button marks a finished conversion, and the
     * identity check rules out the previous bitmap still being shown.
     */
    private static Bitmap rendered(MakePixelActivity activity, Bitmap before) {
        ImageView pixelIv = activity.findViewById(R.id.pixelIv);
        Waits.until("the mosaic", () -> activity.findViewById(R.id.saveBtn).isEnabled() && pixelIv.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) pixelIv.getDrawable()).getBitmap() != before);
        return ((BitmapDrawable) pixelIv.getDrawable()).getBitmap();
    }
}
