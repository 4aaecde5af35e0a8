/*
 * Drives the collection screen. A fresh user collects 25 images through the backend, then the grid
 * is paged with real touch drags on the refresh layout, through a failed load-more, a refresh and
 * a second load-more. The test then follows uncollects made on a detail screen as they remove
 * items from the grid. The ActivityController is kept in a field so @After can destroy the last
 * opened screen. A second test covers a user with nothing collected and then an expired token.
 */
package com.drarero.tukawallpaper.tkui.tkpaper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.Waits;
import com.drarero.tukawallpaper.tkbean.HomeDateBean.DataBean.PeriodListBean.ImgListBean;
import com.drarero.tukawallpaper.tkui.tkadapter.TKTypeImgItemAdapter;
import com.drarero.tukawallpaper.utill.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;



@RunWith(RobolectricTestRunner.class)
public class TkCollectActivityTest {

    /**
     * Holds the last opened screen. open() overwrites it, so a test that opens twice destroys the
     * first screen itself.
     */
    private ActivityController<TkCollectActivity> controller;

    @After
    public void close() {
        controller.destroy();
    }

    /** A finger drag over the refresh layout: dy > 0 pulls down (refresh), dy < 0 pulls up (load more). */
    private static void pull(View layout, float dy) {
        // All five events share one down time. y moves from 500 in fractions of dy: with dy -400
        // the points are 500, 400, 300, 100 and 100.
        long t = SystemClock.uptimeMillis();
        float y = 500;
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 1}, {MotionEvent.ACTION_MOVE, 2},
                {MotionEvent.ACTION_MOVE, 4}, {MotionEvent.ACTION_UP, 4}}) {
            MotionEvent event = MotionEvent.obtain(t, t, step[0], 100, y + dy * step[1] / 4, 0);
            layout.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    private static List<String> ids(Intent detail) {
        List<String> ids = new ArrayList<>();
        for (ImgListBean img : detail.<ImgListBean>getParcelableArrayListExtra("imglist")) {
            ids.add(img.getImg_id());
        }
        return ids;
    }

    private TkCollectActivity open() {
        controller = Robolectric.buildActivity(TkCollectActivity.class).setup();
        return controller.get();
    }

    @Test
    public void collectionPagesRefreshesAndFollowsUncollectInTheDetail() throws Exception {
        TKLoginActivityTest.logIn("13900090031", "");
        String userId = SPUtils.getInstance(SPUtils.TKSP).getString(SPUtils.USERID);
        String token = SPUtils.getInstance(SPUtils.TKSP).getString(SPUtils.TOKEN);
        // Collecting ids 1001 to 1025 gives 25 images: a full first page of 20 plus 5 on the
        // second page.
        for (int id = 1001; id <= 1025; id++) {
            String imgId = String.valueOf(id);
            TKMainActivityTest.call((r, cb) -> r.collectImg(cb, userId, imgId, token));
        }

        TkCollectActivity collection = open();
        RecyclerView grid = collection.findViewById(R.id.collectRl);
        View refresh = collection.findViewById(R.id.refreshLayout);
        Waits.until("the first page", () -> grid.getAdapter().getItemCount() == 20);
        // The grid is scrolled to its last row, and the looper idled so layout runs, before an
        // upward pull can ask for more.
        grid.scrollToPosition(19);
        shadowOf(getMainLooper()).idle();
        // a failed load-more keeps the first page shown, and the next pull asks for the same page
        Waits.offline(() -> {
            pull(refresh, -400);
            Waits.until("the failed page", () -> "数据错误".equals(ShadowToast.getTextOfLatestToast()));
        });
        // After the failed load the refresh layout stays shown; it is not replaced by the empty
        // view.
        assertTrue(refresh.isShown());
        pull(refresh, -400);
        Waits.until("the second page", () -> grid.getAdapter().getItemCount() == 25);
        grid.scrollToPosition(0);
        shadowOf(getMainLooper()).idle();
        pull(refresh, 400);
        Waits.until("the refresh", () -> grid.getAdapter().getItemCount() == 20);
        grid.scrollToPosition(19);
        shadowOf(getMainLooper()).idle();
        pull(refresh, -400);
        Waits.until("the second page again", () -> grid.getAdapter().getItemCount() == 25);

        grid.scrollToPosition(0);
        shadowOf(getMainLooper()).idle();
        // The first row opens the detail with from "my_start" and the ids of all 25 loaded images.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.typeRl).performClick();
        Intent open = shadowOf(collection).getNextStartedActivity();
        assertEquals(TKPeridoDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("my_start", open.getStringExtra("from"));
        List<String> shown = ids(open);
        assertEquals(25, shown.size());
        // the detail screen gets its own copy of the list, as it would through the system
        Parcel parcel = Parcel.obtain();
        open.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        TKPeridoDetailActivity detail = Robolectric.buildActivity(TKPeridoDetailActivity.class, Intent.CREATOR.createFromParcel(parcel)).setup().get();
        // Uncollecting on the detail screen removes that image from this grid: 25 becomes 24.
        detail.findViewById(R.id.collectIv).performClick();
        Waits.until("the uncollected image gone", () -> grid.getAdapter().getItemCount() == 24);
        // After moving the detail to page 2, a second uncollect removes another image: 24 becomes
        // 23.
        TKPeridoDetailActivityTest.page(detail, 2);
        detail.findViewById(R.id.collectIv).performClick();
        Waits.until("the second uncollected image gone", () -> grid.getAdapter().getItemCount() == 23);
        // the grid's first row, bound as the grid binds it, opens the detail with the grid's list
        TKTypeImgItemAdapter adapter = (TKTypeImgItemAdapter) grid.getAdapter();
        // A row is created with view type 0 and bound outside layout, so its click carries the
        // adapter's current list.
        TKTypeImgItemAdapter.HomeListAdapterHolder row = adapter.createViewHolder(grid, 0);
        adapter.bindViewHolder(row, 0);
        row.itemView.findViewById(R.id.typeRl).performClick();
        List<String> left = new ArrayList<>(shown);
        // Index 2 is removed before index 0 so that it still names the third image. Removing 0
        // first would shift it, and the result is the 25 ids minus the first and third (23 ids).
        left.remove(2);
        left.remove(0);
        assertEquals(left, ids(shadowOf(collection).getNextStartedActivity()));
        // A third uncollect makes the grid reload its first page of 20 rather than drop to 22.
        detail.findViewById(R.id.collectIv).performClick();
        Waits.until("the reload", () -> grid.getAdapter().getItemCount() == 20);
    }

    @Test
    public void nothingCollectedShowsTheEmptyViewAndAnExpiredSessionItsMessage() throws Exception {
        TKLoginActivityTest.logIn("13900090032", "");
        TkCollectActivity collection = open();
        // With nothing collected, the empty view is shown and the refresh layout is GONE.
        Waits.until("the empty view", () -> collection.findViewById(R.id.emptyLl).isShown());
        assertEquals(View.GONE, collection.findViewById(R.id.refreshLayout).getVisibility());
        controller.destroy();

        // With an unrecognised token the screen shows the session message but keeps the refresh
        // layout visible.
        SPUtils.getInstance(SPUtils.TKSP).put(SPUtils.TOKEN, "expired");
        TkCollectActivity expired = open();
        Waits.until("the message", () -> "登录失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(expired.findViewById(R.id.refreshLayout).isShown());
    }
}
