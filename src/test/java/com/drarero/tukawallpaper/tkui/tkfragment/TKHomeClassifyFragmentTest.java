/*
 * Hosts TKHomeClassifyFragment in a bare FragmentActivity and checks where its clicks lead. A
 * banner starts TKPeridoDetailActivity with a period id and the source "home_classify". A type in
 * the grid starts TKTypeListActivity with the clicked position. The search bar starts
 * TKSearchActivity. Content arrives asynchronously from the backend, so tests wait with
 * Waits.until before touching views. One test points TKUrl.TYPELIST at the user-info route to get
 * an error reply and restores it in finally.
 */
package com.drarero.tukawallpaper.tkui.tkfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.Waits;
import com.drarero.tukawallpaper.network.TKUrl;
import com.drarero.tukawallpaper.tkui.tkpaper.TKPeridoDetailActivity;
import com.drarero.tukawallpaper.tkui.tkpaper.TKSearchActivity;
import com.drarero.tukawallpaper.tkui.tkpaper.TKTypeListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TKHomeClassifyFragmentTest {

    private static FragmentActivity classifyTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its view is in the hierarchy when this
        // method returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TKHomeClassifyFragment()).commitNow();
        return host;
    }

    @Test
    public void aBannerOpensItsIssue() {
        FragmentActivity host = classifyTab();
        // Banner rows exist only after the banner data has loaded.
        Waits.until("the banners", () -> host.findViewById(R.id.banner_item_rl) != null);
        host.findViewById(R.id.banner_item_rl).performClick();

        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(TKPeridoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertFalse(detail.getStringExtra("periodId").isEmpty());
        assertEquals("home_classify", detail.getStringExtra("from"));
        // Building the detail screen from the captured intent shows that the extras are enough for
        // it to load the issue. "1 / 6" is its counter on the first of six images.
        TKPeridoDetailActivity issue = Robolectric.buildActivity(TKPeridoDetailActivity.class, detail).setup().get();
        TextView number = issue.findViewById(R.id.periodNumberTv);
        Waits.until("the issue", () -> number.getText().toString().equals("1 / 6"));
        assertFalse(((TextView) issue.findViewById(R.id.periodName)).getText().toString().isEmpty());
    }

    @Test
    public void aTypeOpensItsCategoryAndTheSearchBarOpensSearch() {
        FragmentActivity host = classifyTab();
        RecyclerView types = host.findViewById(R.id.classifyRv);
        // The grid should fill to eight types. The child at index 1 carries the name checked next,
        // and clicking it must pass 1 as CheckPosition.
        Waits.until("the types", () -> types.getChildCount() == 8);
        assertEquals("摄影", ((TextView) types.getChildAt(1).findViewById(R.id.typeNameTv)).getText().toString());
        types.getChildAt(1).findViewById(R.id.typeRl).performClick();
        Intent category = shadowOf(host).getNextStartedActivity();
        assertEquals(TKTypeListActivity.class.getName(), category.getComponent().getClassName());
        assertEquals(1, category.getIntExtra("CheckPosition", -1));

        host.findViewById(R.id.searchLl).performClick();
        assertEquals(TKSearchActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anErrorReplyForTheTypesLeavesTheGridEmpty() {
        String url = TKUrl.TYPELIST;
        TKUrl.TYPELIST = TKUrl.GETUSERINFO;  // logged out: an error reply without data
        try {
            RecyclerView types = classifyTab().findViewById(R.id.classifyRv);
            // Lets pending requests and their callbacks finish; an adapter still at zero shows
            // that the error reply added no types.
            Waits.settle();
            assertEquals(0, types.getAdapter().getItemCount());
        } finally {
            TKUrl.TYPELIST = url;
        }
    }
}
