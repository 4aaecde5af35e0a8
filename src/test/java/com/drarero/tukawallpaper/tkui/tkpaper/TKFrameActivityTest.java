/*
 * Drives the photo-frame screen end to end under Robolectric with native graphics, so saved
 * bitmaps carry real pixels that the assertions can sample. The first test walks one card through
 * the storage permission, a photo pick, the size and margin bars, a background colour, saving and
 * sharing, with each step reading the layout the previous step left. The second test checks that
 * frame styles 1 to 4 stay behind login and VIP gates, and that the frame drawable changes only
 * after a VIP user taps a style. Each test builds a fresh activity, and the second writes a user
 * id into the shared preferences that its later steps rely on.
 */
package com.drarero.tukawallpaper.tkui.tkpaper;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarero.tukawallpaper.Picks;
import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.Waits;
import com.drarero.tukawallpaper.utill.SPUtils;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TKFrameActivityTest {
    /**
     * Opaque colours for the picked photo and the background; keeping them far apart lets
     * Gallery.near tell photo pixels from background pixels in the saved image.
     */
    private static final int BLUE = 0xFF2040E0;
    private static final int GREEN = 0xFF30C040;

    /**
     * Taps a seek bar at a fraction of its width: 0.5 on a 400-pixel bar touches x 200, and 0 or 1
     * land on the bar's ends. Down and up share one time and point, so the bar jumps to that spot
     * instead of being dragged across.
     */
    private static void drag(View bar, float fraction) {
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() * fraction, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, bar.getWidth() * fraction, 1, 0));
        // Lets the layout changes caused by the new progress run before the caller measures any
        // view.
        Gallery.settle();
    }

    /**
     * Returns the item view at adapter position type in the frame-style list; the holder exists
     * only while that position is laid out.
     */
    private static View style(TKFrameActivity activity, int type) {
        return ((RecyclerView) activity.findViewById(R.id.frameTypeRv)).findViewHolderForAdapterPosition(type).itemView;
    }

    @Test
    public void framesAPickedPhotoOnAColourThenSavesAndSharesIt() throws Exception {
        TKFrameActivity activity = Robolectric.buildActivity(TKFrameActivity.class).setup().get();
        // With storage denied, saving must show a rationale containing the card-saving phrase and
        // then the refusal toast; permission is granted only afterwards so the later save can go
        // through.
        assertTrue(Gallery.answerStorage(activity, R.id.save_iv, WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_DENIED).contains("保存制作好的卡片"));
        assertEquals("未允许权限，无法保存", ShadowToast.getTextOfLatestToast());
        shadowOf(activity.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        ImageView photo = activity.findViewById(R.id.frameimg);
        View frame = activity.findViewById(R.id.frameFrame);
        View card = activity.findViewById(R.id.frameRl);

        activity.findViewById(R.id.chooseIvBut).performClick();
        // Answers the chooser opened by the click with a 300 by 300 picture in solid BLUE, so any
        // pixel sampled from it should be BLUE.
        Picks.pick(activity, Picks.picture(300, 300, BLUE, BLUE));
        // The photo loads asynchronously, so the test waits until the centre pixel at 150,150
        // reads BLUE instead of checking once.
        Waits.until("the picked photo", () -> photo.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(150, 150) == BLUE);
        drag(activity.findViewById(R.id.seekbarHeight), 0.5f);
        // Moving the height bar to 0.5 and back to 0 shows that its lowest setting leaves the
        // photo at half the card's height, not at zero.
        drag(activity.findViewById(R.id.seekbarHeight), 0);
        assertEquals(card.getHeight() / 2, photo.getHeight());
        drag(activity.findViewById(R.id.seekbar), 1);
        drag(activity.findViewById(R.id.seekbarHeight), 1);
        // Full width, full height and a 0.3 margin are expected to take 100 pixels off the photo
        // in each direction, with the frame overlay sized exactly like the photo.
        drag(activity.findViewById(R.id.marginBb), 0.3f);
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels - 100, photo.getWidth());
        assertEquals(card.getHeight() - 100, photo.getHeight());
        assertEquals(photo.getWidth(), frame.getWidth());
        assertEquals(photo.getHeight(), frame.getHeight());
        // The margin appears as equal top and left padding on the photo; it is reused below to
        // find a row just inside the border.
        int margin = photo.getPaddingTop();
        assertTrue(margin > 0 && photo.getPaddingLeft() == margin);

        activity.findViewById(R.id.bgColorLl).performClick();
        Gallery.settle();
        // Tapping the background row must open a ColorPickerDialog as the first fragment; the
        // colour is then delivered by calling the activity's callback directly rather than through
        // the dialog's widgets.
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof ColorPickerDialog);
        activity.onColorSelected(1103, GREEN);

        // Gallery.watch comes before the click so that the file written by the save can be read
        // back through Gallery.saved and Gallery.savedBitmap.
        Gallery.watch();
        activity.findViewById(R.id.save_iv).performClick();
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        // The saved path must end in the card folder with a numeric suffix before .jpg.
        assertTrue(Gallery.saved().matches("Pictures/TK_WALLPAPER/TK_IMG/图卡相框\\d+\\.jpg"));
        Bitmap saved = Gallery.savedBitmap();
        // The saved bitmap is the whole card at its on-screen size, not only the photo.
        assertEquals(card.getWidth(), saved.getWidth());
        assertEquals(card.getHeight(), saved.getHeight());
        int x = saved.getWidth() / 2;
        // The corner and the row five pixels above the photo's padded content must show the chosen
        // GREEN background, while the card's centre shows the BLUE photo.
        assertTrue(Gallery.near(GREEN, saved.getPixel(2, 2)));
        assertTrue(Gallery.near(GREEN, saved.getPixel(x, photo.getTop() + margin - 5)));
        assertTrue(Gallery.near(BLUE, saved.getPixel(x, saved.getHeight() / 2)));

        activity.findViewById(R.id.share_iv).performClick();
        // Sharing goes through a chooser wrapping an ACTION_SEND intent whose stream is a
        // fixed-name file; it is decoded here to confirm it holds the same picture.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(stream.getPath().endsWith("/图卡相框.jpg"));
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            assertTrue(Gallery.near(BLUE, BitmapFactory.decodeStream(in).getPixel(x, saved.getHeight() / 2)));
        }
    }

    @Test
    public void stylesOneToFourSendToLoginThenVipAndApplyOnceTheUserIsVip() throws Exception {
        TKFrameActivity activity = Robolectric.buildActivity(TKFrameActivity.class).setup().get();
        ImageView frame = activity.findViewById(R.id.frameFrame);
        Drawable free = frame.getDrawable();
        // Style 1 starts with its VIP badge showing while nobody is logged in.
        assertEquals(View.VISIBLE, style(activity, 1).findViewById(R.id.vipIv).getVisibility());

        // With no user id stored, a locked style shows the login toast and starts TKLoginActivity;
        // that intent is kept for logging in later.
        style(activity, 1).findViewById(R.id.typeRl).performClick();
        assertEquals(activity.getString(R.string.to_login), ShadowToast.getTextOfLatestToast());
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(TKLoginActivity.class.getName(), login.getComponent().getClassName());
        // A stored user id alone counts as logged in but not VIP, so style 3 now shows the VIP
        // toast and starts TKVipActivity instead.
        SPUtils.getInstance(SPUtils.TKSP).put(SPUtils.USERID, "10001");
        style(activity, 3).findViewById(R.id.typeRl).performClick();
        assertEquals(activity.getString(R.string.you_are_not_vip), ShadowToast.getTextOfLatestToast());
        assertEquals(TKVipActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Neither refused tap may change the frame drawable.
        assertSame(free, frame.getDrawable());

        // After VipLogin.throughGate with the saved login intent and a settle, the badge on style
        // 1 must be gone, yet the frame keeps its drawable until a style is actually tapped.
        VipLogin.throughGate(activity, login);
        Gallery.settle();
        assertEquals(View.GONE, style(activity, 1).findViewById(R.id.vipIv).getVisibility());
        assertSame(free, frame.getDrawable());
        style(activity, 1).findViewById(R.id.typeRl).performClick();
        assertNotSame(free, frame.getDrawable());
    }
}
