/*
 * Drives the home feed of TKMainActivity, where a SlidingTabLayout and a ViewPager host one
 * TKHomeItemFragment per type, against the shared TKBackend. Tests cover listing per tab, paging
 * by pulling up and down, the error toast with its empty-image reload, opening the detail screen
 * and applying a collect event to a row, and reloading after a minute in the background. feed
 * finds a tab's list through the fragment's MOVIE_TYPE argument. drag and tap synthesize touch
 * sequences. Tests that repoint the static TKUrl.PERIOD_LIST restore it in finally.
 */
package com.drarero.tukawallpaper.tkui.tkfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.Waits;
import com.drarero.tukawallpaper.network.TKUrl;
import com.drarero.tukawallpaper.tkbean.EventBusMessage;
import com.drarero.tukawallpaper.tkbean.HomeDateBean.DataBean.PeriodListBean.ImgListBean;
import com.drarero.tukawallpaper.tkui.tkpaper.TKMainActivity;
import com.drarero.tukawallpaper.tkui.tkpaper.TKMainActivityTest;
import com.drarero.tukawallpaper.tkui.tkpaper.TKPeridoDetailActivity;
import com.drarero.tukawallpaper.utill.SPUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import okhttp3.Dispatcher;
import tkbackend.TKBackend;

@RunWith(RobolectricTestRunner.class)
public class TKHomeItemFragmentTest {

    /**
     * TITLES and TYPES are parallel: tab i shows TITLES[i] and its fragment is keyed by TYPES[i],
     * with type "0" on the first tab.
     */
    private static final String[] TITLES = {"全部", "视觉艺术", "摄影", "插画", "设计", "风景", "人物", "图卡原创", "动物"};
    private static final String[] TYPES = {"0", "36", "31", "32", "33", "34", "35", "37", "38"};
    private static TKBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TKBackend.shared();
    }

    @Test
    public void eachTypeTabListsTheStandInsPeriodsAndAllIsCached() {
        TKMainActivity main = Robolectric.buildActivity(TKMainActivity.class).setup().get();
        SlidingTabLayout tab = main.findViewById(R.id.tab);
        ViewPager pager = main.findViewById(R.id.vp);
        assertEquals(TITLES.length, tab.getTabCount());
        for (int i = 0; i < TITLES.length; i++) {
            String type = TYPES[i];
            assertEquals(TITLES[i], tab.getTitleView(i).getText().toString());
            ((View) tab.getTitleView(i).getParent()).performClick();
            assertEquals(i, pager.getCurrentItem());
            // Fetches page "1" of size "20" for this type directly from the backend, so the
            // expected rows come from the backend's own reply rather than constants.
            JSONArray periods = TKMainActivityTest.call((req, cb) -> req.getPeriodList(cb, "1", "20", type, "", ""))
                    .getJSONObject("data").getJSONArray("period_list");
            // feed is looked up again on every poll, because the pager creates fragment views only
            // as it moves. The wait needs the adapter count to match the backend reply and at
            // least one row to be laid out.
            Waits.until(TITLES[i], () -> feed(main, type) != null && feed(main, type).getAdapter().getItemCount() == periods.size()
                    && feed(main, type).getChildCount() > 0);
            View row = feed(main, type).getChildAt(0);
            JSONObject first = periods.getJSONObject(0);
            assertEquals(first.getString("period_name"), text(row, R.id.nameTv));
            assertEquals(first.getString("period_f_name"), text(row, R.id.fnameTv));
            assertTrue(text(row, R.id.timesTv).startsWith("第" + first.getString("period_times") + "期"));
            // Each row's nested grid holds six thumbnails.
            assertEquals(6, ((RecyclerView) row.findViewById(R.id.imageRv)).getAdapter().getItemCount());
        }
        // After the loop, the shared preferences hold a page of 20 periods under periodListString.
        JSONObject cached = JSON.parseObject(SPUtils.getInstance(SPUtils.TKSP).getString("periodListString"));
        assertEquals(20, cached.getJSONObject("data").getJSONArray("period_list").size());
    }

    @Test
    public void pullingUpLoadsMoreUntilAShortPageAndPullingDownStartsOver() {
        TKMainActivity main = Robolectric.buildActivity(TKMainActivity.class).setup().get();
        Waits.until("page 1", () -> feed(main, "0") != null && feed(main, "0").getAdapter().getItemCount() == 20);
        RecyclerView list = feed(main, "0");
        // Gestures go to the list's parent, which handles pulling for refresh and for loading
        // more.
        View refresh = (View) list.getParent();
        // Scrolls to the bottom so that an upward drag (negative dy) asks for the next page.
        while (list.canScrollVertically(1)) {
            list.scrollBy(0, 5000);
        }
        String url = TKUrl.PERIOD_LIST;
        // An unknown path makes page 2 fail. The test waits for the error toast, then restores the
        // URL so that the next drag retries and succeeds.
        TKUrl.PERIOD_LIST = backend.url() + "/none";
        try {
            drag(refresh, -400);
            Waits.until("the failed page 2", () -> "数据错误".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            TKUrl.PERIOD_LIST = url;
        }
        drag(refresh, -400);
        // 32 is page 1's 20 rows plus 12 from page 2. A page shorter than 20 ends paging, so the
        // end-of-list text is shown.
        Waits.until("page 2", () -> list.getAdapter().getItemCount() == 32);
        assertTrue(shows(refresh, "没有更多数据了"));

        while (list.canScrollVertically(-1)) {
            list.scrollBy(0, -5000);
        }
        // Back at the top, a downward drag starts over: the list returns to page 1's 20 rows and
        // the end-of-list text goes away.
        drag(refresh, 400);
        Waits.until("page 1 again", () -> list.getAdapter().getItemCount() == 20);
        assertFalse(shows(refresh, "没有更多数据了"));
    }

    @Test
    public void aFailedLoadSaysSoAndTheEmptyImageReloads() throws Exception {
        String url = TKUrl.PERIOD_LIST;
        // The failing URL is in place while the activity is built, so the very first load fails.
        TKUrl.PERIOD_LIST = backend.url() + "/none";
        TKMainActivity main;
        try {
            main = Robolectric.buildActivity(TKMainActivity.class).setup().get();
            Waits.until("the error", () -> "数据错误".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            TKUrl.PERIOD_LIST = url;
        }
        RecyclerView list = feed(main, "0");
        assertEquals(0, list.getAdapter().getItemCount());
        // emptyIv sits under the list's grandparent. tap sends a real touch through the window
        // rather than calling performClick.
        tap(main, ((View) list.getParent().getParent()).findViewById(R.id.emptyIv));
        Waits.until("the reload", () -> list.getAdapter().getItemCount() == 20 && list.getChildCount() > 0);

        TKUrl.PERIOD_LIST = TKUrl.GETUSERINFO;  // logged out: an error reply without data
        // Waits until OkHttp's dispatcher has nothing queued or running, so the error reply has
        // arrived before the looper is idled.
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        try {
            drag((View) list.getParent(), 400);
            while (calls.queuedCallsCount() + calls.runningCallsCount() > 0) {
                Thread.sleep(10);
            }
        } finally {
            TKUrl.PERIOD_LIST = url;
        }
        shadowOf(Looper.getMainLooper()).idle();  // the reply, before the next frame
        // Scrolling forces a layout pass. No children afterwards shows that the error reply left
        // no rows on screen.
        list.scrollBy(0, 2000);
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void aThumbnailOrARowHeaderOpensTheDetailAtThatImage() {
        TKMainActivity main = Robolectric.buildActivity(TKMainActivity.class).setup().get();
        Waits.until("the feed", () -> feed(main, "0") != null && feed(main, "0").getChildCount() > 0);
        View row = feed(main, "0").getChildAt(0);
        RecyclerView grid = row.findViewById(R.id.imageRv);
        Waits.until("the thumbnails", () -> grid.getChildCount() > 2);
        // The third thumbnail, index 2, so the intent must carry click_position 2, all six images,
        // and "home" as the source.
        grid.getChildAt(2).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(TKPeridoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("home", detail.getStringExtra("from"));
        assertEquals(2, detail.getIntExtra("click_position", -1));
        ArrayList<ImgListBean> images = detail.getParcelableArrayListExtra("imglist");
        assertEquals(6, images.size());
        assertEquals(text(row, R.id.nameTv), images.get(2).getPeriod_name());

        TKPeridoDetailActivity screen = Robolectric.buildActivity(TKPeridoDetailActivity.class, detail).setup().get();
        // Position 2 is shown one-based as "3 / 6".
        assertEquals("3 / 6", ((TextView) screen.findViewById(R.id.periodNumberTv)).getText().toString());

        // CHANGE_COLLECT carries the image index in tag, the collect state "1" in tagOne and the
        // image id in tagTwo.
        EventBusMessage collected = new EventBusMessage();
        collected.setMessage("CHANGE_COLLECT");
        collected.setTag(2);
        collected.setTagOne("1");
        collected.setTagTwo(images.get(2).getImg_id());
        EventBus.getDefault().post(collected);
        collected.setTag(10);   // an index into a longer list, as from search
        EventBus.getDefault().post(collected);
        // Neither post may make EventBus log a dispatch failure, even though tag 10 lies beyond
        // this row's six images.
        assertTrue(ShadowLog.getLogsForTag("EventBus").stream().noneMatch(log -> log.msg.startsWith("Could not dispatch")));
        // The header opens the whole period at position 0. Image 2 must now be collected, so the
        // event updated the row's own data.
        row.findViewById(R.id.periodTopLl).performClick();
        Intent whole = shadowOf(main).getNextStartedActivity();
        assertEquals(0, whole.getIntExtra("click_position", -1));
        ArrayList<ImgListBean> again = whole.getParcelableArrayListExtra("imglist");
        assertEquals(1, again.get(2).getIs_collect());
    }

    @Test
    public void comingBackAfterAMinuteInTheBackgroundReloadsTheFirstPage() {
        ActivityController<TKMainActivity> controller = Robolectric.buildActivity(TKMainActivity.class).setup();
        SPUtils sp = SPUtils.getInstance(SPUtils.TKSP);
        Waits.until("the cache", () -> !sp.getString("periodListString").isEmpty());
        // Blanks the cached page so that a later reload shows up as the cache being filled again.
        sp.put("periodListString", "");
        controller.pause().stop();
        // Stopping stores the current time under setAppInBackgaround; the check allows up to 5
        // seconds of drift.
        assertTrue(Math.abs(System.currentTimeMillis() - sp.getLong("setAppInBackgaround")) < 5000);
        controller.restart().resume();
        Waits.until("the stamp cleared", () -> sp.getLong("setAppInBackgaround") == 0);
        // Coming back within a minute clears the stamp to 0 without reloading, so the cache stays
        // empty.
        assertEquals("", sp.getString("periodListString"));

        controller.pause().stop();
        // Moving the stamp back by 61,000 ms makes the absence longer than a minute, so resuming
        // reloads page 1 and refills the cache.
        sp.put("setAppInBackgaround", sp.getLong("setAppInBackgaround") - 61_000);
        controller.restart().resume();
        Waits.until("the page reloaded", () -> !sp.getString("periodListString").isEmpty());
    }

    /**
     * Returns the list of the first TKHomeItemFragment whose MOVIE_TYPE equals type and whose view
     * exists, or null when the pager has not created that view yet.
     */
    private static RecyclerView feed(TKMainActivity main, String type) {
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TKHomeItemFragment && type.equals(f.getArguments().getString("MOVIE_TYPE")) && f.getView() != null)
                .map(f -> (RecyclerView) f.getView().findViewById(R.id.homeClassRv)).findFirst().orElse(null);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static boolean shows(View view, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the given text, ignoring case,
        // anywhere in view's subtree.
        view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /**
     * Sends DOWN at the view's centre, then ten MOVEs 10 ms apart, each adding a tenth of dy, then
     * UP at centre plus dy at 110 ms. With dy = -400 the finger rises 40 px per step and ends 400
     * px up, which is a pull up. A positive dy pulls down.
     */
    private static void drag(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /**
     * Converts the view's centre to window coordinates and sends DOWN and then UP 50 ms later to
     * the decor view, so the touch passes through every parent on the way, as a real tap would.
     */
    private static void tap(Activity activity, View target) {
        int[] at = new int[2];
        target.getLocationInWindow(at);
        float x = at[0] + target.getWidth() / 2f, y = at[1] + target.getHeight() / 2f;
        View root = activity.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
