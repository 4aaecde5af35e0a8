/*
 * Robolectric tests drive TKSearchActivity: typing a keyword and pressing the keyboard's search
 * action, results filling the MiniRv grid inside a SmartRefreshLayout, and paging by pulls. The
 * history and hot-keyword rows run the same search, and the history is stored in the TKSP
 * preferences. Results arrive asynchronously and are polled with Waits.until. The expected counts
 * follow the server's data: "插画" has 20 matches on the first page and 24 in all, and "猫" has 12.
 */
package com.drarero.tukawallpaper.tkui.tkpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.Waits;
import com.drarero.tukawallpaper.tkbean.HomeDateBean.DataBean.PeriodListBean.ImgListBean;
import com.drarero.tukawallpaper.utill.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;


@RunWith(RobolectricTestRunner.class)
public class TKSearchActivityTest {

    @Test
    public void aKeywordListsItsMatchesPageByPageAndOpensOne() throws Exception {
        // Logged in so that the collect further down succeeds.
        TKLoginActivityTest.logIn("13900090071", "");
        TKSearchActivity activity = Robolectric.buildActivity(TKSearchActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.MiniRv);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        search(activity, "插画");
        Waits.until("the first page", () -> grid.getAdapter().getItemCount() == 20);
        assertEquals(View.GONE, activity.findViewById(R.id.historyLl).getVisibility());
        assertEquals(View.VISIBLE, refresh.getVisibility());
        // A pull with false loads more and adds the remaining 4 matches (20 + 4 = 24). A pull with
        // true refreshes and goes back to the first 20.
        Pulls.pull(refresh, grid, false);
        Waits.until("the second page", () -> grid.getAdapter().getItemCount() == 24);
        Pulls.pull(refresh, grid, true);
        Waits.until("the refreshed page", () -> grid.getAdapter().getItemCount() == 20);

        // Cell 6 opens the detail screen at click_position 6, tagged as coming from search.
        grid.getChildAt(6).findViewById(R.id.typeRl).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(TKPeridoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("search", detail.getStringExtra("from"));
        assertEquals(6, detail.getIntExtra("click_position", -1));
        // collecting the first image of the match's whole issue leaves the first match alone
        TKPeridoDetailActivity opened = Robolectric.buildActivity(TKPeridoDetailActivity.class, detail).setup().get();
        opened.findViewById(R.id.moreIv).performClick();
        TKPeridoDetailActivity whole = Robolectric.buildActivity(TKPeridoDetailActivity.class, shadowOf(opened).getNextStartedActivity()).setup().get();
        Waits.until("the whole issue", () -> TKPeridoDetailActivityTest.text(whole, R.id.periodNumberTv).equals("1 / 6"));
        whole.findViewById(R.id.collectIv).performClick();
        Waits.settle();
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
        ArrayList<ImgListBean> matches = detail.getParcelableArrayListExtra("imglist");
        assertEquals(0, matches.get(0).getIs_collect());

        // The clean icon hides the results and shows the history again.
        activity.findViewById(R.id.searchCleanIv).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.historyLl).getVisibility());
        assertEquals(View.GONE, refresh.getVisibility());
    }

    @Test
    public void emptyInputIsRefusedAndNoMatchShowsTheEmptyView() {
        TKSearchActivity activity = Robolectric.buildActivity(TKSearchActivity.class).setup().get();
        // A search with no text is refused with a toast.
        activity.findViewById(R.id.searchIv).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // Clearing the toasts makes sure the next assert sees a toast raised by the blank search,
        // not the one above.
        ShadowToast.reset();
        // Whitespace-only input is refused the same way, and the history stays shown.
        search(activity, "   ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.historyLl).getVisibility());

        // A keyword with no matches shows the empty view instead of the refresh layout.
        search(activity, "没有这种壁纸");
        Waits.until("the empty view", () -> activity.findViewById(R.id.emptyLl).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.refreshLayout).getVisibility());
        TKTypeListActivityTest.collectElsewhere(0);
    }

    @Test
    public void aHotKeywordRunsItsSearch() {
        TKSearchActivity activity = Robolectric.buildActivity(TKSearchActivity.class).setup().get();
        ViewGroup hot = activity.findViewById(R.id.flowlayoutHot);
        // The hot keywords load asynchronously into the flow layout, so the test waits for at
        // least one.
        Waits.until("the hot keywords", () -> hot.getChildCount() > 0);
        TextView first = (TextView) hot.getChildAt(0);
        first.performClick();
        // Tapping a hot keyword copies it into the search box and runs the search.
        assertEquals(first.getText().toString(), ((EditText) activity.findViewById(R.id.searchET)).getText().toString());
        RecyclerView grid = activity.findViewById(R.id.MiniRv);
        Waits.until("the matches", () -> grid.getAdapter().getItemCount() > 0);
        assertEquals(View.GONE, activity.findViewById(R.id.historyLl).getVisibility());
    }

    @Test
    public void theHistoryKeepsEachKeywordOnceRerunsItAndClears() {
        TKSearchActivity activity = Robolectric.buildActivity(TKSearchActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.MiniRv);
        search(activity, "猫");
        // The cat results replace the 24 loaded illustrations, so the grid holds 12 again.
        Waits.until("the cats", () -> grid.getAdapter().getItemCount() == 12);
        search(activity, "插画");
        Waits.until("the illustrations", () -> grid.getAdapter().getItemCount() == 20);
        Pulls.pull(activity.findViewById(R.id.refreshLayout), grid, false);
        Waits.until("the second page", () -> grid.getAdapter().getItemCount() == 24);
        search(activity, "猫");
        Waits.until("the cats again", () -> grid.getAdapter().getItemCount() == 12);

        activity.findViewById(R.id.searchCleanIv).performClick();
        ViewGroup history = activity.findViewById(R.id.flowlayout_type);
        // Three searches with two distinct keywords leave two history entries, with the most
        // recent keyword first.
        assertEquals(2, history.getChildCount());
        assertEquals("猫", ((TextView) history.getChildAt(0)).getText().toString());
        assertEquals("插画", ((TextView) history.getChildAt(1)).getText().toString());
        // Rerunning a keyword from the history must not add a duplicate entry.
        history.getChildAt(1).performClick();
        assertEquals("插画", ((EditText) activity.findViewById(R.id.searchET)).getText().toString());
        Waits.until("the illustrations again", () -> grid.getAdapter().getItemCount() == 20);
        assertEquals(2, history.getChildCount());

        activity.findViewById(R.id.cleanHisIv).performClick();
        assertEquals(0, history.getChildCount());
        // Clearing empties both the history view and the stored history value.
        assertEquals("", SPUtils.getInstance(SPUtils.TKSP).getString(SPUtils.TKAPP_SEARCHHISTORY));
    }

    @Test
    public void aFailedRefreshLeavesNoStaleCells() {
        TKSearchActivity activity = Robolectric.buildActivity(TKSearchActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.MiniRv);
        search(activity, "插画");
        Waits.until("the first page", () -> grid.getChildCount() > 0);
        // Waits until the last visible cell has loaded its image, so cells from the first page are
        // fully bound before the refresh.
        Waits.until("its images", () -> ((ImageView) grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.typeImgIv)).getDrawable() != null);
        Waits.offline(() -> {
            Pulls.pull(activity.findViewById(R.id.refreshLayout), grid, true);
            Waits.until("the failed refresh", () -> "请检查网络，并重试".equals(ShadowToast.getTextOfLatestToast()));
            // After the failed refresh the grid must hold no cells at all, not the old page.
            assertEquals(0, grid.getChildCount());
        });
    }

    /**
     * onEditorAction with IME_ACTION_SEARCH acts as the keyboard's search key, which is how the
     * activity starts a search from the text box.
     */
    private static void search(TKSearchActivity activity, String keyword) {
        EditText input = activity.findViewById(R.id.searchET);
        input.setText(keyword);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }
}
