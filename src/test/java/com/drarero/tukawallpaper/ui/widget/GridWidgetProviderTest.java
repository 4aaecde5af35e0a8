/*
 * Robolectric test for the two-image home-screen widget. The widget reads the first period's image
 * list from a cached JSON string in preferences and shows two neighbouring images. Each refresh
 * moves on by two, wrapping around the list, and a tap on the widget opens the main screen. A
 * custom shadow makes provider-wide widget updates reach the views Robolectric holds. A static App
 * index is reset after each test so the next test starts at the first image.
 */
package com.drarero.tukawallpaper.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drarero.tukawallpaper.App;
import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.Waits;
import com.drarero.tukawallpaper.tkbean.HomeDateBean;
import com.drarero.tukawallpaper.tkui.tkpaper.TKMainActivity;
import com.drarero.tukawallpaper.tkui.tkpaper.TKMainActivityTest;
import com.drarero.tukawallpaper.utill.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = GridWidgetProviderTest.ShadowProviderUpdates.class)
public class GridWidgetProviderTest {

    /** Robolectric leaves updateAppWidget(ComponentName, ...) undone; a launcher updates every widget of the provider. */
    @Implements(AppWidgetManager.class)
    public static class ShadowProviderUpdates extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            // Looks up the provider's widget ids and applies the views to each, so `getViewFor`
            // sees the result.
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    @After
    public void resetIndex() {
        // The widget's position is a static field, so it is reset to keep the next test from
        // starting part-way through the list.
        App.widgetIndex = 0;
    }

    @Test
    public void widgetShowsTheCachedFirstPeriodTwoByTwoAndOpensTheMainScreen() throws Exception {
        AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        int id = shadowOf(manager).createWidget(GridWidgetProvider.class, R.layout.widget_layout);
        assertEquals("小组件添加成功", ShadowToast.getTextOfLatestToast());
        // With nothing cached yet, the image view has no drawable.
        assertNull(((ImageView) shadowOf(manager).getViewFor(id).findViewById(R.id.widgetIv)).getDrawable());

        // Period data is fetched from the test backend and stored under the preference key the
        // provider reads its images from.
        JSONObject periods = TKMainActivityTest.call((r, cb) -> r.getPeriodList(cb, "1", "20", "0", "", ""));
        SPUtils.getInstance(SPUtils.TKSP).put("periodListString", periods.toJSONString());
        List<HomeDateBean.DataBean.PeriodListBean.ImgListBean> imgs = periods.toJavaObject(HomeDateBean.class)
                .getData().getPeriod_list().get(0).getImg_list();
        assertEquals(6, imgs.size());

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setClass(RuntimeEnvironment.getApplication(), GridWidgetProvider.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        showsPair(manager, id, imgs, 0);
        // With six images, each refresh moves two ahead: pairs (2,3) and then (4,5). The next
        // refresh wraps back to (0,1).
        for (int first : new int[]{2, 4, 0}) {
            shadowOf(manager).getViewFor(id).findViewById(R.id.bt_refresh).performClick();
            showsPair(manager, id, imgs, first);
        }

        JSONArray cached = periods.getJSONObject("data").getJSONArray("period_list").getJSONObject(0).getJSONArray("img_list");
        // Trimming the cached list to one image makes the next refresh show that image on both
        // sides, because (0 + 1) % 1 is 0.
        cached.subList(1, cached.size()).clear();
        SPUtils.getInstance(SPUtils.TKSP).put("periodListString", periods.toJSONString());
        shadowOf(manager).getViewFor(id).findViewById(R.id.bt_refresh).performClick();
        showsPair(manager, id, imgs.subList(0, 1), 0);

        shadowOf(manager).getViewFor(id).findViewById(R.id.widget_ll).performClick();
        assertEquals(TKMainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    private static void showsPair(AppWidgetManager manager, int id, List<HomeDateBean.DataBean.PeriodListBean.ImgListBean> imgs,
                                  int first) throws Exception {
        // Reads each source image's top-left pixel and compares it with the centre of the widget's
        // bitmap. This relies on the served images having the same colour at both points.
        int left = ImageIO.read(new URL(imgs.get(first).getImg_url())).getRGB(0, 0);
        int right = ImageIO.read(new URL(imgs.get((first + 1) % imgs.size()).getImg_url())).getRGB(0, 0);
        // Widget updates load their images asynchronously, so the pair is polled for until both
        // views match.
        Waits.until("images " + first + " and " + (first + 1), () -> {
            View widget = shadowOf(manager).getViewFor(id);
            return centre(widget, R.id.widgetIv) == left && centre(widget, R.id.widgetTwoIv) == right;
        });
    }

    /**
     * Returns 0 when no image is shown yet, so the wait keeps polling instead of failing on null.
     */
    private static int centre(View widget, int viewId) {
        BitmapDrawable drawable = (BitmapDrawable) ((ImageView) widget.findViewById(viewId)).getDrawable();
        if (drawable == null) {
            return 0;
        }
        Bitmap bitmap = drawable.getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }
}
