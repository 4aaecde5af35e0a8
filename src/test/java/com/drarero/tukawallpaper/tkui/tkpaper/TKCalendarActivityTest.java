/*
 * Tests the calendar card maker: today's date fields, the fetched sentence and its replacement, a
 * picked background picture, colour choices, saving to MediaStore and sharing. The first test
 * checks the saved JPEG pixel by pixel against the card's own view sizes. The second covers a
 * denied storage request, the empty-sentence guard on both save and share, and a fetch that fails.
 * Gallery.watch must run before the save so that the written bytes are captured.
 */
package com.drarero.tukawallpaper.tkui.tkpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarero.tukawallpaper.Picks;
import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.Waits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.Calendar;


@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TKCalendarActivityTest {

    @Test
    public void theCardShowsTodayAndASentenceTakesThePickAndColoursAndIsSavedAndShared() throws Exception {
        TKCalendarActivity activity = Robolectric.buildActivity(TKCalendarActivity.class).setup().get();
        Calendar today = Calendar.getInstance();
        assertEquals(String.valueOf(today.get(Calendar.DAY_OF_MONTH)), text(activity, R.id.dayOneTv));
        assertEquals(text(activity, R.id.dayOneTv), text(activity, R.id.dayTwoTv));
        // Calendar.MONTH counts from 0, so January (0) must show as "1月".
        assertEquals((today.get(Calendar.MONTH) + 1) + "月", text(activity, R.id.monthMonthTv));
        assertTrue(text(activity, R.id.monthWeekTv).matches("星期[日一二三四五六]"));
        assertTrue(text(activity, R.id.nongliTv).matches("农历.+月.+"));
        // The sentence arrives asynchronously. It is replaced only once it is non-empty, so the
        // later change can be told apart from the first load.
        Waits.until("the sentence", () -> !text(activity, R.id.contentEt).isEmpty());
        ((TextView) activity.findViewById(R.id.contentEt)).setText("自己的话");
        activity.findViewById(R.id.changeTextBut).performClick();
        Waits.until("a new sentence", () -> !text(activity, R.id.contentEt).equals("自己的话"));

        activity.findViewById(R.id.changeIvBut).performClick();
        // Confirming the explanation with closeTv leads on to the picker, which Picks.pick then
        // answers with an 80×60 all-magenta picture.
        ShadowDialog.getLatestDialog().findViewById(R.id.closeTv).performClick();
        Picks.pick(activity, Picks.picture(80, 60, Color.MAGENTA, Color.MAGENTA));
        ImageView bgIv = activity.findViewById(R.id.bgIv), cover = activity.findViewById(R.id.shareimgPdv);
        Waits.until("the picked picture", () -> bgIv.getDrawable() != null && cover.getDrawable() != null);
        // Each colour goes to the view chosen by its id. bgVId gets two colours, and the yellow
        // pixel checked after saving proves that the later one replaces the half-transparent
        // green.
        activity.onColorSelected(activity.numberTopId, Color.RED);
        activity.onColorSelected(activity.numberBotId, Color.BLUE);
        activity.onColorSelected(activity.bgVId, 0x7F30C040);
        activity.onColorSelected(activity.bgVId, Color.YELLOW);
        assertEquals(Color.RED, ((TextView) activity.findViewById(R.id.dayOneTv)).getCurrentTextColor());
        assertEquals(Color.BLUE, ((TextView) activity.findViewById(R.id.dayTwoTv)).getCurrentTextColor());

        Gallery.watch();
        Gallery.answerStorage(activity, R.id.save_iv, Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        // The saved row's folder and name must match the pattern as a whole: a single image, named
        // by 32 hex digits.
        assertTrue(Gallery.saved().matches("Pictures/TK_WALLPAPER/TK_IMG/[0-9a-f]{32}\\.jpg"));
        Bitmap card = Gallery.savedBitmap();
        // The card is expected to sit vertically centred in bgIv, so its top is half the leftover
        // height. With bgIv 800 high and the card 300, top is 250; the picture shows at row 270
        // and the yellow background at row 546.
        int cardHeight = activity.findViewById(R.id.imgContentCv).getHeight(), top = (bgIv.getHeight() - cardHeight) / 2;
        assertEquals(bgIv.getWidth(), card.getWidth());
        // near allows a difference of 24 per channel, because the card comes back through JPEG.
        assertTrue(Gallery.near(Color.MAGENTA, card.getPixel(2, 2)));
        assertTrue(Gallery.near(Color.MAGENTA, card.getPixel(card.getWidth() / 2, top + 20)));
        assertTrue(Gallery.near(Color.YELLOW, card.getPixel(card.getWidth() / 2, top + cardHeight - 4)));

        // With the permission already granted, tapping share goes straight on without a request.
        // The send intent is read from the EXTRA_INTENT of the activity that was started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.findViewById(R.id.rightIv).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(shared.getLastPathSegment().matches("\\d+\\.jpg"));
        try (InputStream in = activity.getContentResolver().openInputStream(shared)) {
            // The shared image must be as wide as outCardRl, the view it was drawn from.
            assertEquals(activity.findViewById(R.id.outCardRl).getWidth(), BitmapFactory.decodeStream(in).getWidth());
        }
    }

    @Test
    public void anEmptySentenceIsNotSavedOrSharedAndAFailedFetchFallsBack() {
        TKCalendarActivity activity = Robolectric.buildActivity(TKCalendarActivity.class).setup().get();
        Waits.until("the sentence", () -> !text(activity, R.id.contentEt).isEmpty());
        // A denied answer must end in the no-permission toast without saving.
        Gallery.answerStorage(activity, R.id.save_iv, Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_DENIED);
        assertEquals("未允许权限，无法保存", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ((TextView) activity.findViewById(R.id.contentEt)).setText("");
        activity.findViewById(R.id.save_iv).performClick();
        assertEquals("您还没输入想说的话呢", ShadowToast.getTextOfLatestToast());
        // Resetting the toasts makes sure the second, identical message comes from the share tap
        // and not from the save tap.
        ShadowToast.reset();
        activity.findViewById(R.id.rightIv).performClick();
        assertEquals("您还没输入想说的话呢", ShadowToast.getTextOfLatestToast());

        // Inside Waits.offline the fetch fails, so the error toast appears and the content field
        // must still hold the fixed fallback sentence.
        Waits.offline(() -> {
            activity.findViewById(R.id.changeTextBut).performClick();
            Waits.until("the failed fetch", () -> "数据错误".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("善人者，人亦善之。", text(activity, R.id.contentEt));
        });
    }

    private static String text(TKCalendarActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
