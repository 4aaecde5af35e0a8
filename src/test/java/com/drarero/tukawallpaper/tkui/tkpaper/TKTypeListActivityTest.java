/*
 * Drives the type list screen against the test backend. It opens the screen on a chosen tab, then
 * pages, refreshes and fails loads on that tab's grid. It then switches tabs through the picker
 * dialog and checks the intent that opens an image. Failed loads come from rewriting static URLs
 * in TKUrl, and each one is put back in a finally block so later requests reach the real endpoints
 * again. A second test shows that an error reply for the type list leaves the pager with no
 * adapter. collectElsewhere is public static, so other test classes can post the same collect
 * event to their open lists.
 */
package com.drarero.tukawallpaper.tkui.tkpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.Waits;
import com.drarero.tukawallpaper.network.TKUrl;
import com.drarero.tukawallpaper.tkbean.EventBusMessage;
import com.drarero.tukawallpaper.tkbean.HomeDateBean;
import com.drarero.tukawallpaper.tkbean.TKTypeBean;
import com.drarero.tukawallpaper.tkui.tkadapter.TabFragmentAdapter;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TKTypeListActivityTest {

    @Test
    public void opensAtTheTappedTypePagesRefreshesSwitchesTypeAndOpensAnImage() {
        // The "CheckPosition" extra selects the tab shown on open, so with 1 the second tab must
        // be selected once the types arrive.
        TKTypeListActivity activity = Robolectric.buildActivity(TKTypeListActivity.class,
                new Intent().putExtra("CheckPosition", 1)).setup().get();
        ViewPager pager = activity.findViewById(R.id.typeVp);
        // The pager only gets its adapter after the type list reply is handled, so every lookup
        // below waits for it first.
        Waits.until("the types", () -> pager.getAdapter() != null);
        TabLayout tabs = activity.findViewById(R.id.typeTab);
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals("摄影", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tv_header)).getText().toString());

        View page = currentPage(pager);
        RecyclerView grid = page.findViewById(R.id.imglistRv);
        SmartRefreshLayout refresh = page.findViewById(R.id.refreshLayout);
        // One page holds 20 images. The wait for 24 further down means the next load adds 4 more
        // (20 + 4 = 24).
        Waits.until("the first page", () -> grid.getAdapter().getItemCount() == 20);
        String url = TKUrl.IMG_LIST_BY_TYPE;
        // A missing path makes this load-more fail. The successful pull after it must still land
        // on exactly 24, so the failure neither skipped a page nor added items.
        TKUrl.IMG_LIST_BY_TYPE = url + "/none";
        try {
            Pulls.pull(refresh, grid, false);
            Waits.settle();
        } finally {
            TKUrl.IMG_LIST_BY_TYPE = url;
        }
        Pulls.pull(refresh, grid, false);
        Waits.until("the second page", () -> grid.getAdapter().getItemCount() == 24);
        // A pull-down refresh empties the grid at once (0 items) before the first page of 20 comes
        // back.
        Pulls.pull(refresh, grid, true);
        assertEquals(0, grid.getAdapter().getItemCount());
        Waits.until("the refreshed page", () -> grid.getAdapter().getItemCount() == 20);
        TKUrl.IMG_LIST_BY_TYPE = TKUrl.GETUSERINFO;  // logged out: an error reply without data
        try {
            Pulls.pull(refresh, grid, false);
            Waits.settle();
        } finally {
            TKUrl.IMG_LIST_BY_TYPE = url;
        }
        // The error reply leaves the grid at 20: nothing is appended and nothing is cleared.
        assertEquals(20, grid.getAdapter().getItemCount());
        // Index 30 lies past the 20 items this grid holds, so the grid's event handler must cope
        // with an index it does not have.
        collectElsewhere(30);   // an index into a longer list of another type

        activity.findViewById(R.id.classifyIv).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView types = picker.findViewById(R.id.typeRv);
        // The picker shows 8 types, and tapping row 4 must move the pager to the same index.
        Waits.until("the type picker", () -> types.getChildCount() == 8);
        types.getChildAt(4).findViewById(R.id.typeRl).performClick();
        assertEquals(4, pager.getCurrentItem());
        RecyclerView scenery = currentPage(pager).findViewById(R.id.imglistRv);
        // Waiting for more than two laid-out children makes sure row 2 exists before it is
        // clicked.
        Waits.until("the scenery images", () -> scenery.getAdapter().getItemCount() == 20 && scenery.getChildCount() > 2);

        scenery.getChildAt(2).findViewById(R.id.typeRl).performClick();
        // The detail intent carries the whole current page (20 images) and the tapped index 2, not
        // just the one image.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(TKPeridoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("image_list", detail.getStringExtra("from"));
        assertEquals(2, detail.getIntExtra("click_position", -1));
        ArrayList<HomeDateBean.DataBean.PeriodListBean.ImgListBean> images = detail.getParcelableArrayListExtra("imglist");
        assertEquals(20, images.size());
        assertEquals("秋林", images.get(2).getPeriod_name());

        // A tab built from a type with only a name set must still show that name, so getTabView
        // cannot depend on bg_color being present.
        TKTypeBean.DataBean.TypeListBean plain = new TKTypeBean.DataBean.TypeListBean();
        plain.setName("无色");  // a type without bg_color
        View tab = new TabFragmentAdapter(new ArrayList<>(), new ArrayList<>(List.of(plain)), activity.getSupportFragmentManager(), activity).getTabView(0);
        assertEquals("无色", ((TextView) tab.findViewById(R.id.tv_header)).getText().toString());
    }

    @Test
    public void anErrorReplyForTheTypesLeavesTheScreenWithoutTypes() {
        String url = TKUrl.TYPELIST;
        // TYPELIST is rewritten before the activity is built, because the type request is sent
        // during setup.
        TKUrl.TYPELIST = TKUrl.GETUSERINFO;  // logged out: an error reply without data
        try {
            TKTypeListActivity activity = Robolectric.buildActivity(TKTypeListActivity.class).setup().get();
            Waits.settle();
            // With no usable types, the pager never receives an adapter.
            assertNull(((ViewPager) activity.findViewById(R.id.typeVp)).getAdapter());
        } finally {
            TKUrl.TYPELIST = url;
        }
    }

    /** Posts a collect made on another screen at index tag, and checks that every open list took it without an error. */
    public static void collectElsewhere(int tag) {
        EventBusMessage collected = new EventBusMessage();
        collected.setMessage("CHANGE_COLLECT");
        collected.setTag(tag);
        collected.setTagOne("1");
        collected.setTagTwo("0");
        EventBus.getDefault().post(collected);
        // EventBus logs a "Could not dispatch" message under the tag "EventBus" when a subscriber
        // throws, instead of throwing here, so the check has to read the log.
        assertTrue(ShadowLog.getLogsForTag("EventBus").stream().noneMatch(log -> log.msg.startsWith("Could not dispatch")));
    }

    private static View currentPage(ViewPager pager) {
        // The visible page is the fragment at the pager's current index. Its view exists only once
        // that fragment has been created.
        return ((TabFragmentAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }
}
