/*
 * Tests the blur screen: a picked 90×90 red picture is shown blurred, and the seek bar sets the
 * blur when the finger lifts. It also checks the lock-screen preview toggle and that saving asks
 * for write access. The blurred image is 30 wide and the sharp one 90, so widths tell the two
 * apart. The shown helper waits for a bitmap object other than the last one, so each release must
 * produce a new bitmap.
 */
package com.drarero.tukawallpaper.tkui.tkpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.drarero.tukawallpaper.Picks;
import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.Waits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TKDimActivityTest {

    @Test
    public void thePickedPictureIsBlurredOnReleaseAndTheLastImageIsSaved() throws Exception {
        TKDimActivity activity = Robolectric.buildActivity(TKDimActivity.class).setup().get();
        ImageView dimIv = activity.findViewById(R.id.dimIv);
        activity.findViewById(R.id.chooseIvBut).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.closeTv).performClick();
        Picks.pick(activity, Picks.picture(90, 90, Color.RED, Color.RED));
        // Passing null accepts the first bitmap shown.
        Bitmap blurred = shown(dimIv, null);
        assertEquals(30, blurred.getWidth());
        // Lifting at the left end (fraction 0) must give the unblurred 90-wide picture, red at its
        // centre.
        release(activity.findViewById(R.id.dimBSb), 0);
        Bitmap sharp = shown(dimIv, blurred);
        assertEquals(90, sharp.getWidth());
        assertEquals(Color.RED, sharp.getPixel(45, 45));
        // Lifting at the right end blurs the picture again, back to 30 wide.
        release(activity.findViewById(R.id.dimBSb), 1);
        assertEquals(30, shown(dimIv, sharp).getWidth());

        activity.findViewById(R.id.phoneIv).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lockRl).getVisibility());
        activity.findViewById(R.id.phoneIv).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.lockRl).getVisibility());

        Gallery.watch();
        activity.findViewById(R.id.saveIv).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        String[] write = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The permission answers are sent straight to the activity. The denied one must save
        // nothing, so saved() stays empty.
        activity.onRequestPermissionsResult(1, write, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("未允许权限，无法保存", ShadowToast.getTextOfLatestToast());
        assertEquals("", Gallery.saved());
        activity.onRequestPermissionsResult(1, write, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        assertTrue(Gallery.saved().matches("Pictures/TK_WALLPAPER/TK_IMG/\\d+\\.jpg"));
        // The saved image is the last one shown, the 30-wide blurred one.
        assertEquals(30, Gallery.savedBitmap().getWidth());
    }

    private static Bitmap shown(ImageView view, Bitmap before) {
        Waits.until("the image", () -> view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap() != before);
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** Drags the seek bar's thumb to a fraction of its width and lifts the finger. */
    private static void release(View seekBar, float fraction) {
        // A fraction of 0.5 on a 400-wide bar puts the touch at x 200, halfway up the bar's
        // height.
        float x = fraction * seekBar.getWidth(), y = seekBar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Both events share the same down time; the lift comes 50 ms later at the same point.
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
