/*
 * Tests the emoji wallpaper maker: choosing up to six emoji in a picker dialog, rendering them
 * into six styles shown in a pager, recolouring the background and saving the style shown.
 * Rendering runs behind a progress bar. rendered waits for it to finish and returns the current
 * page's bitmap for exact pixel checks. Emoji past the free ones lead to login, then to the VIP
 * screen, and can be picked once VipLogin.throughGate has run. The helpers scroll and settle
 * before reading view holders.
 */
package com.drarero.tukawallpaper.tkui.tkpaper;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.Waits;
import com.drarero.tukawallpaper.utill.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TKEmojiActivityTest {
    /**
     * These are compared for exact pixel equality: the expected default background, and two
     * colours chosen in the tests.
     */
    private static final int BACKGROUND = 0xFFF1D4AF;
    private static final int GREEN = 0xFF30C040;
    private static final int BLUE = 0xFF2040E0;

    private static View item(RecyclerView grid, int position) {
        grid.scrollToPosition(position);
        Gallery.settle();
        // findViewHolderForAdapterPosition returns null for a row that is not yet laid out, so the
        // scroll and settle above must come first.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tap(RecyclerView grid, int position) {
        item(grid, position).findViewById(R.id.item_ll).performClick();
    }

    private static Drawable slot(Dialog dialog, int id) {
        return ((ImageView) dialog.findViewById(id)).getDrawable();
    }

    private static boolean empty(Dialog dialog, int id) {
        Drawable drawable = slot(dialog, id);
        // A cleared slot may hold no drawable or a BitmapDrawable without a bitmap; both count as
        // empty.
        return drawable == null || drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() == null;
    }

    /**
     * Draws the drawable into a 40×40 bitmap and reads the centre pixel (20, 20), giving one
     * colour that can be looked for in the render.
     */
    private static int colour(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 40, 40);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(20, 20);
    }

    private static boolean has(Bitmap bitmap, int colour) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Checks for an exact match over every pixel, so a single pixel of the colour is enough
        // and near misses count as absent.
        return Arrays.stream(pixels).anyMatch(pixel -> pixel == colour);
    }

    /** Waits for the six renders, tapping save meanwhile if tapSave (a half render saves nothing), and returns the style the pager shows. */
    private static Bitmap rendered(TKEmojiActivity activity, boolean tapSave) {
        View progress = activity.findViewById(R.id.emojiProgressBar);
        // The progress bar must already be up when this is called, showing that the render has
        // started.
        assertEquals(View.VISIBLE, progress.getVisibility());
        Waits.until("the six styles", () -> {
            // Save is tapped only while the bar is visible, that is, in the middle of the render.
            if (tapSave && progress.getVisibility() == View.VISIBLE) {
                activity.findViewById(R.id.saveIv).performClick();
            }
            return progress.getVisibility() == View.GONE;
        });
        Gallery.settle();
        ViewPager2 pager = activity.findViewById(R.id.emojiVp);
        assertEquals(6, pager.getAdapter().getItemCount());
        View page = item((RecyclerView) pager.getChildAt(0), pager.getCurrentItem());
        return ((BitmapDrawable) ((ImageView) page.findViewById(R.id.imgDetailIv)).getDrawable()).getBitmap();
    }

    @Test
    public void picksUpToSixPaintsThenRendersTheSixStylesOnTheColourAndSavesTheShownOne() throws Exception {
        TKEmojiActivity activity = Robolectric.buildActivity(TKEmojiActivity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.saveIv).performClick();
        // With nothing picked yet, save does nothing, not even a toast.
        assertNull(ShadowToast.getLatestToast());

        activity.findViewById(R.id.faceIv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.closeTv).performClick();
        // Closing with no emoji chosen shows the please-choose toast and leaves the dialog open.
        assertEquals("请选择", ShadowToast.getTextOfLatestToast());
        RecyclerView grid = dialog.findViewById(R.id.emojiRv);
        assertEquals(152, grid.getAdapter().getItemCount());
        for (int i = 0; i < 7; i++) {
            // i % 6 taps positions 0 to 5 and then 0 again, as a seventh pick.
            tap(grid, i % 6);
        }
        assertNotNull(slot(dialog, R.id.ivSix));
        // Delete removes the last filled slot: the sixth empties and the fifth stays, so the
        // seventh tap added nothing beyond six.
        dialog.findViewById(R.id.deleEmojiIv).performClick();
        assertTrue(empty(dialog, R.id.ivSix));
        assertFalse(empty(dialog, R.id.ivFive));
        int paint = colour(slot(dialog, R.id.ivOne));
        dialog.findViewById(R.id.closeTv).performClick();
        assertFalse(dialog.isShowing());

        Bitmap mixed = rendered(activity, false);
        // The render is twice the screen width; for a 320-pixel screen that is 640.
        int width = activity.getResources().getDisplayMetrics().widthPixels * 2;
        assertEquals(width, mixed.getWidth());
        assertTrue(has(mixed, paint) && has(mixed, BACKGROUND));
        TextView style = activity.findViewById(R.id.styleTv);
        assertEquals("大小混合", style.getText().toString());
        ((ViewPager2) activity.findViewById(R.id.emojiVp)).setCurrentItem(5, false);
        Gallery.settle();
        assertEquals("圆圈排列", style.getText().toString());
        activity.findViewById(R.id.phoneIv).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lockRl).getVisibility());

        Gallery.watch();
        // Storage was granted at the start, so save writes at once without asking.
        activity.findViewById(R.id.saveIv).performClick();
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        assertTrue(Gallery.saved().matches("Pictures/TK_WALLPAPER/TK_IMG/emoji_\\d+\\.jpg"));
        assertEquals(width, Gallery.savedBitmap().getWidth());
        // The save is also logged as the emoji_save_six event.
        assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream().anyMatch(log -> log.msg.equals("event emoji_save_six")));

        activity.findViewById(R.id.bgColorLl).performClick();
        Gallery.settle();
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof ColorPickerDialog);
        // Two colours in a row: the later green must replace the blue, so blue must not appear
        // anywhere.
        activity.onColorSelected(activity.TEXTCOLOR, BLUE);
        activity.onColorSelected(activity.TEXTCOLOR, GREEN);
        // Changing the colour starts a new render, and save is tapped while it runs.
        Bitmap recoloured = rendered(activity, true);
        assertTrue(has(recoloured, GREEN) && has(recoloured, paint));
        assertFalse(has(recoloured, BACKGROUND) || has(recoloured, BLUE));
        // saved() runs all rows together, so matching a single name proves that the taps during
        // rendering added no second image.
        assertTrue(Gallery.saved().matches("Pictures/TK_WALLPAPER/TK_IMG/emoji_\\d+\\.jpg"));
    }

    @Test
    public void svgEmojiFromAssetsArePickedDeletedAndRenderedAndSavingAsksForStorage() {
        TKEmojiActivity activity = Robolectric.buildActivity(TKEmojiActivity.class).setup().get();
        // The dialog is opened only after the default emoji image has appeared.
        Waits.until("the default emoji", () -> ((ImageView) activity.findViewById(R.id.emojiGoogleIv)).getDrawable() != null);
        activity.findViewById(R.id.emojiGoogleRl).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Gallery.settle();
        TabLayout tabs = dialog.findViewById(R.id.emojiTab);
        assertEquals(7, tabs.getTabCount());
        assertEquals("笑脸/情感", tabs.getTabAt(0).getText().toString());
        ViewPager2 pager = dialog.findViewById(R.id.viewPager);
        // Each tab page is a row of the pager's inner RecyclerView and holds its own grid; the
        // first page's grid holds 12 faces.
        RecyclerView faces = item((RecyclerView) pager.getChildAt(0), 0).findViewById(R.id.movieItemRv);
        assertEquals(12, faces.getAdapter().getItemCount());
        ImageView icon = item(faces, 0).findViewById(R.id.item_head_iv);
        // The icons must finish loading as PictureDrawable before they are tapped.
        Waits.until("the SVG icons", () -> icon.getDrawable() instanceof PictureDrawable);

        dialog.findViewById(R.id.closeTv).performClick();
        assertEquals("请选择", ShadowToast.getTextOfLatestToast());
        tap(faces, 0);
        assertFalse(empty(dialog, R.id.ivOne));
        dialog.findViewById(R.id.deleEmojiIv).performClick();
        // Delete empties the only filled slot.
        assertTrue(empty(dialog, R.id.ivOne));
        tap(faces, 3);
        tap(faces, 5);
        // After the delete, face 3 fills slot one and face 5 slot two. The colour sampled from
        // slot one must appear in the render.
        int face = colour(slot(dialog, R.id.ivOne));

        pager.setCurrentItem(1, false);
        Gallery.settle();
        // The first emoji on the second tab starts the login screen here, and nothing fills the
        // third slot.
        tap(item((RecyclerView) pager.getChildAt(0), 1).findViewById(R.id.movieItemRv), 0);
        assertEquals(TKLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(empty(dialog, R.id.ivThree));

        dialog.findViewById(R.id.closeTv).performClick();
        assertTrue(has(rendered(activity, false), face));
        // answerStorage returns the explanation text, which must mention the emoji wallpaper;
        // denying the request then saves nothing.
        assertTrue(Gallery.answerStorage(activity, R.id.saveIv, WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_DENIED).contains("emoji壁纸"));
        assertEquals("未允许权限，无法保存", ShadowToast.getTextOfLatestToast());
        assertEquals("", Gallery.saved());
    }

    @Test
    public void emojiPastTheFreeSixSendToLoginThenVipAndAddOnceTheUserIsVip() throws Exception {
        TKEmojiActivity activity = Robolectric.buildActivity(TKEmojiActivity.class).setup().get();
        activity.findViewById(R.id.emojiIv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView grid = dialog.findViewById(R.id.emojiRv);
        // This dialog's grid holds 10 items; taps at positions 6 and 7 start the login and VIP
        // screens.
        assertEquals(10, grid.getAdapter().getItemCount());
        tap(grid, 6);
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(TKLoginActivity.class.getName(), login.getComponent().getClassName());
        // With a user id stored, the next emoji of that kind starts the VIP screen instead of
        // login.
        SPUtils.getInstance(SPUtils.TKSP).put(SPUtils.USERID, "10001");
        tap(grid, 7);
        assertEquals(TKVipActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(empty(dialog, R.id.ivOne));

        // After throughGate the old dialog is closed and a new one is shown; its grid is read from
        // the latest dialog.
        VipLogin.throughGate(activity, login);
        assertFalse(dialog.isShowing());
        Dialog rebuilt = ShadowDialog.getLatestDialog();
        grid = rebuilt.findViewById(R.id.emojiRv);
        tap(grid, 6);
        View vip = item(grid, 6);
        assertEquals(View.GONE, vip.findViewById(R.id.vipIv).getVisibility());
        // The slot must hold the very same Drawable object that the grid cell shows.
        assertSame(((ImageView) vip.findViewById(R.id.item_head_iv)).getDrawable(), slot(rebuilt, R.id.ivOne));
    }
}
