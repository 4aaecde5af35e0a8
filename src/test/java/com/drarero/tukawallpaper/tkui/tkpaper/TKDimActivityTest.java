package com.drarero.tukawallpaper.tkui.tkpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TKDimActivityTest {

    @Test
    public void thePickedPictureIsBlurredOnReleaseAndTheLastImageIsSaved() throws Exception {
        TKDimActivity activity = Robolectric.buildActivity(TKDimActivity.class).setup().get();
        ImageView dimIv = activity.findViewById(R.id.dimIv);
        activity.findViewById(R.id.chooseIvBut).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.closeTv).performClick();
        Picks.pick(activity, Picks.picture(90, 90, Color.RED, Color.BLUE));
        Bitmap blurred = shown(dimIv, null);
        assertEquals(30, blurred.getWidth());
        release(activity.findViewById(R.id.dimBSb), 0);
        Bitmap sharp = shown(dimIv, blurred);
        assertEquals(Color.RED, sharp.getPixel(44, 45));
        assertEquals(Color.BLUE, sharp.getPixel(45, 45));
        release(activity.findViewById(R.id.dimBSb), 1);
        assertEquals(30, shown(dimIv, sharp).getWidth());

        activity.findViewById(R.id.phoneIv).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lockRl).getVisibility());
        activity.findViewById(R.id.phoneIv).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.lockRl).getVisibility());

        ByteArrayOutputStream written = Picks.firstSaved(activity);
        activity.findViewById(R.id.saveIv).performClick();
        Picks.answer(activity, false);
        assertEquals("未允许权限，无法保存", ShadowToast.getTextOfLatestToast());
        Picks.answer(activity, true);
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        assertTrue(Picks.firstSavedName(activity).matches("\\d+\\.jpg"));
        assertEquals(30, BitmapFactory.decodeByteArray(written.toByteArray(), 0, written.size()).getWidth());
    }

    private static Bitmap shown(ImageView view, Bitmap before) {
        Waits.until("the image", () -> view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap() != before);
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** Drags the seek bar's thumb to a fraction of its width and lifts the finger. */
    private static void release(View seekBar, float fraction) {
        float x = fraction * seekBar.getWidth(), y = seekBar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
