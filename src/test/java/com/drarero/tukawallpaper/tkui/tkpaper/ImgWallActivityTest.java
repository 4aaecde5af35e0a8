/*
 * Drives the photo wall screen end to end under Robolectric: the home screen fills the period
 * cache and starts the wall, and the intent it started with is used to build the wall, so the wall
 * sees the cached images. The test checks the grid, the ticking clock and the auto-scroll with its
 * pause button. It then checks the clock toggle, the hand-off to the detail screen, and that the
 * clock stops writing once the screen is destroyed. A second test builds the wall with no intent
 * and expects it to finish at once.
 */
package com.drarero.tukawallpaper.tkui.tkpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.Waits;
import com.drarero.tukawallpaper.tkbean.HomeDateBean.DataBean.PeriodListBean.ImgListBean;
import com.drarero.tukawallpaper.utill.DateUtils;
import com.drarero.tukawallpaper.utill.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImgWallActivityTest {

    @Test
    public void theWallShowsTheCachedImagesScrollsAndKeepsTheClock() throws Exception {
        TKMainActivity main = Robolectric.buildActivity(TKMainActivity.class).setup().get();
        // The wall is opened only after the home screen has stored a non-empty "periodListString";
        // otherwise it would start with nothing cached.
        Waits.until("the cache", () -> !SPUtils.getInstance(SPUtils.TKSP).getString("periodListString").isEmpty());
        main.findViewById(R.id.homePageIv).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ImgWallActivity.class.getName(), open.getComponent().getClassName());

        // frames wait for the test's clock: the wall never stops scrolling, so self-advancing frames never end
        ShadowChoreographer.setPaused(true);
        ActivityController<ImgWallActivity> screen = Robolectric.buildActivity(ImgWallActivity.class, open).setup();
        ImgWallActivity wall = screen.get();
        RecyclerView grid = wall.findViewById(R.id.MiniRv);
        // The grid must hold exactly 120 items, written as 20 * 6.
        assertEquals(20 * 6, grid.getAdapter().getItemCount());
        assertEquals(DateUtils.getToday("year_month_day"), text(wall, R.id.currentDayText));
        String time = text(wall, R.id.currentTimeText);
        assertTrue(time.matches("\\d\\d:\\d\\d:\\d\\d"));
        Waits.until("the clock", () -> !text(wall, R.id.currentTimeText).equals(time));
        Waits.until("the scrolling", () -> grid.computeVerticalScrollOffset() > 0);
        // Counting the listeners before and after another second of scrolling shows that the
        // auto-scroll does not add a new scroll listener on each step.
        int listeners = scrollListeners(grid);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(listeners, scrollListeners(grid));

        wall.findViewById(R.id.controlFAB).performClick();
        // The 500 ms idle lets any scroll already under way finish, so the offset read next is the
        // resting one. Equal offsets a second later prove that the pause button stopped the
        // scrolling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        int stopped = grid.computeVerticalScrollOffset();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(stopped, grid.computeVerticalScrollOffset());
        wall.findViewById(R.id.controlFAB).performClick();
        Waits.until("the scrolling again", () -> grid.computeVerticalScrollOffset() != stopped);

        View timeLl = wall.findViewById(R.id.timeLl);
        wall.findViewById(R.id.clockFAB).performClick();
        assertEquals(View.GONE, timeLl.getVisibility());
        wall.findViewById(R.id.clockFAB).performClick();
        assertEquals(View.VISIBLE, timeLl.getVisibility());

        // The grid has scrolled, so the second visible child is not adapter position 1. The
        // expected click position is therefore read back from the grid instead of assumed.
        View cell = grid.getChildAt(1);
        cell.performClick();
        Intent detail = shadowOf(wall).getNextStartedActivity();
        assertEquals(TKPeridoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("photo_wall", detail.getStringExtra("from"));
        int position = grid.getChildAdapterPosition(cell);
        assertEquals(position, detail.getIntExtra("click_position", -1));
        ArrayList<ImgListBean> images = detail.getParcelableArrayListExtra("imglist");
        assertFalse(images.get(position).getPeriod_id().isEmpty());

        wall.findViewById(R.id.closeFAB).performClick();
        assertTrue(wall.isFinishing());
        // the clock stops with the screen
        screen.pause().stop().destroy();
        // Two seconds pass before the time text is blanked and two more after. Any clock tick
        // still scheduled would overwrite the blank and fail the last check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((TextView) wall.findViewById(R.id.currentTimeText)).setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("", text(wall, R.id.currentTimeText));
    }

    @Test
    public void withNothingCachedTheWallCloses() {
        // Built without an intent in a fresh environment, the wall has no images and must finish
        // during setup.
        assertTrue(Robolectric.buildActivity(ImgWallActivity.class).setup().get().isFinishing());
    }

    /** How many scroll listeners the list holds (RecyclerView has no public count). */
    public static int scrollListeners(RecyclerView list) throws ReflectiveOperationException {
        // Reads RecyclerView's private mScrollListeners by reflection; if the field is renamed,
        // this throws NoSuchFieldException.
        Field field = RecyclerView.class.getDeclaredField("mScrollListeners");
        field.setAccessible(true);
        return ((List<?>) field.get(list)).size();
    }

    private static String text(ImgWallActivity wall, int id) {
        return ((TextView) wall.findViewById(id)).getText().toString();
    }
}
