/*
 * Opens the tool tab of TKMainActivity and clicks each tool card in turn. For each card it checks
 * which activity is started and that one MobclickAgent log entry is added, except for the window
 * card, which adds none. It then destroys the activity and advances the clock by ten seconds to
 * check that the pixel image view keeps the same drawable, so nothing goes on swapping it after
 * teardown.
 */
package com.drarero.tukawallpaper.tkui.tkfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.tkui.tkpaper.TKCalendarActivity;
import com.drarero.tukawallpaper.tkui.tkpaper.TKDimActivity;
import com.drarero.tukawallpaper.tkui.tkpaper.TKEmojiActivity;
import com.drarero.tukawallpaper.tkui.tkpaper.TKFrameActivity;
import com.drarero.tukawallpaper.tkui.tkpaper.TKMainActivity;
import com.drarero.tukawallpaper.tkui.tkpaper.TKWindowActivity;
import com.drarero.tukawallpaper.ui.detail.MakePixelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TKCustomFragmentTest {

    @Test
    public void eachCardOpensItsToolAndAllButTheWindowCardSendAnEvent() {
        ActivityController<TKMainActivity> controller = Robolectric.buildActivity(TKMainActivity.class).setup();
        TKMainActivity main = controller.get();
        // Switches to the tool tab. Idling runs the posted work so that the cards exist before
        // they are looked up.
        main.findViewById(R.id.ivImgTool).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // cards and tools are parallel arrays: clicking cards[i] must start tools[i].
        int[] cards = {R.id.pixelCv, R.id.canendarCv, R.id.dimCv, R.id.frameCv, R.id.windowCv, R.id.emojiRv};
        Class<?>[] tools = {MakePixelActivity.class, TKCalendarActivity.class, TKDimActivity.class,
                TKFrameActivity.class, TKWindowActivity.class, TKEmojiActivity.class};
        for (int i = 0; i < cards.length; i++) {
            // Counts the MobclickAgent log lines before the click, so the check below sees only
            // the entries this click added.
            int events = ShadowLog.getLogsForTag("MobclickAgent").size();
            main.findViewById(cards[i]).performClick();
            assertEquals(tools[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertEquals(cards[i] == R.id.windowCv ? events : events + 1, ShadowLog.getLogsForTag("MobclickAgent").size());
        }
        ImageView pixel = main.findViewById(R.id.pixelIv1);
        assertTrue(pixel.isShown());

        controller.pause().stop().destroy();
        // The drawable is captured after destroy. If the same instance is still there after ten
        // idled seconds, no timer kept replacing the image.
        Drawable shown = pixel.getDrawable();
        for (int second = 0; second < 10; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertSame(shown, pixel.getDrawable());
    }
}
