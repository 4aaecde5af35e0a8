/*
 * Exercises the full-screen image viewer opened from the period detail screen, reusing
 * TKPeridoDetailActivityTest's helpers for period data, opening the detail screen, reading text
 * and reading started activities. Every test opens the viewer by tapping the detail screen's first
 * pager image and building TKImgDetailActivity from the intent that tap started. The tests cover
 * view counting on TKBackend for each page shown, a secure window, badges and pager sync between
 * viewer and detail screen, closing by tap or back, and download and wallpaper actions gated per
 * page by login, VIP and storage permission. The last test checks that a rebound page keeps only
 * its latest image and that Glide's cached copy has no logo drawn on it.
 */
package com.drarero.tukawallpaper.tkui.tkpaper;

import static com.drarero.tukawallpaper.tkui.tkpaper.TKPeridoDetailActivityTest.STORAGE;
import static com.drarero.tukawallpaper.tkui.tkpaper.TKPeridoDetailActivityTest.galleryImages;
import static com.drarero.tukawallpaper.tkui.tkpaper.TKPeridoDetailActivityTest.nextStarted;
import static com.drarero.tukawallpaper.tkui.tkpaper.TKPeridoDetailActivityTest.open;
import static com.drarero.tukawallpaper.tkui.tkpaper.TKPeridoDetailActivityTest.period;
import static com.drarero.tukawallpaper.tkui.tkpaper.TKPeridoDetailActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.Waits;
import com.drarero.tukawallpaper.network.GlideUrlCacheKey;
import com.drarero.tukawallpaper.tkbean.HomeDateBean.DataBean.PeriodListBean.ImgListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;

import java.time.Duration;
import java.util.ArrayList;

import tkbackend.TKBackend;

@RunWith(RobolectricTestRunner.class)
public class TKImgDetailActivityTest {

    /** Opens the viewer the way the detail screen does, by tapping its image. */
    private static TKImgDetailActivity viewer(TKPeridoDetailActivity detail) {
        ((ViewPager) detail.findViewById(R.id.bigimg_viewpager)).getChildAt(0).findViewById(R.id.bigimg).performClick();
        // The viewer is built from the exact intent the tap started, so it receives whatever
        // extras the detail screen put there.
        return Robolectric.buildActivity(TKImgDetailActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
    }

    /**
     * ViewPager2 keeps its pages in an inner RecyclerView at child 0; the holder exists only for
     * positions currently laid out.
     */
    private static View photo(TKImgDetailActivity viewer, int position) {
        RecyclerView pages = (RecyclerView) ((ViewPager2) viewer.findViewById(R.id.imgDetailviewpager)).getChildAt(0);
        return pages.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imgDetailIv);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showsFullImagesWithWatermarkAndReportsEachView() throws Exception {
        // View counts are read from TKBackend before opening, so the later checks compare against
        // a baseline and do not depend on earlier tests.
        TKBackend backend = TKBackend.shared();
        ArrayList<ImgListBean> list = period("3");
        int first = backend.views(list.get(1).getImg_id()), second = backend.views(list.get(2).getImg_id());
        // Opening the detail screen at index 1 makes image 1 the viewer's first page.
        TKPeridoDetailActivity detail = open(list, 1, "home");
        TKImgDetailActivity viewer = viewer(detail);
        // The viewer's window must carry FLAG_SECURE.
        assertTrue((viewer.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        assertEquals("童话森林", text(viewer, R.id.periodName));
        // The view is reported asynchronously, so the count for image 1 is read only after
        // Waits.settle.
        Waits.settle();
        assertEquals(first + 1, backend.views(list.get(1).getImg_id()));
        // Image 1 shows no VIP badge, while image 2, checked below, does.
        assertEquals(View.GONE, viewer.findViewById(R.id.vipIv).getVisibility());

        ((ViewPager2) viewer.findViewById(R.id.imgDetailviewpager)).setCurrentItem(2, false);
        // Moving the viewer to page 2 without animation must report a view of image 2 and move the
        // detail screen's pager to the same index.
        Waits.settle();
        assertEquals(second + 1, backend.views(list.get(2).getImg_id()));
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.bigimg_viewpager)).getCurrentItem());
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.vipIv).getVisibility());

        View photo = photo(viewer, 2);
        // Waits until the drawable is a bitmap, so pixels of the displayed image can be sampled.
        Waits.until("the image", () -> ((ImageView) photo).getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) ((ImageView) photo).getDrawable()).getBitmap();
        // Logo height comes from the screen width in integer steps of width / 2 * 3 / 10: a
        // 320-pixel screen gives 160, then 480, then 48. The sample row sits 80 pixels above the
        // bottom plus half that height, 24 here, and must differ from the centre pixel, showing
        // something is drawn over the image there.
        int logoHeight = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels / 2 * 3 / 10;
        assertNotEquals(shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2),
                shown.getPixel(shown.getWidth() / 2, shown.getHeight() - 80 - logoHeight / 2));

        // A down and an up 50 ms apart at one point form a tap on the photo; after 500 ms of
        // main-looper time the viewer must be finishing.
        long t = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(viewer.isFinishing());
        // A second viewer opened from the same detail screen checks that the back text closes it
        // as well.
        TKImgDetailActivity again = viewer(detail);
        again.findViewById(R.id.backTv).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void downloadsBehindTheVipGateAfterThePermissionIsGranted() throws Exception {
        // Logs in with an account that is not VIP, so the VIP image on page 2 refuses the download
        // and starts TKVipActivity.
        TKLoginActivityTest.logIn("13707160025", "");
        TKImgDetailActivity viewer = viewer(open(period("3"), 2, "home"));
        viewer.findViewById(R.id.downloadIv).performClick();
        assertEquals("您还不是会员，开通会员即可使用", ShadowToast.getTextOfLatestToast());
        assertEquals(TKVipActivity.class.getName(), nextStarted(viewer));

        ((ViewPager2) viewer.findViewById(R.id.imgDetailviewpager)).setCurrentItem(1, false);
        // On page 1 the click asks for the storage permission instead of downloading and opens no
        // new dialog, which the unchanged latest dialog shows.
        Dialog latest = ShadowDialog.getLatestDialog();
        viewer.findViewById(R.id.downloadIv).performClick();
        assertEquals(STORAGE[0], shadowOf(viewer).getLastRequestedPermission().requestedPermissions[0]);
        assertSame(latest, ShadowDialog.getLatestDialog());

        // Once STORAGE is granted the same click downloads; the test waits for the completion
        // toast and expects exactly one image in the gallery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        viewer.findViewById(R.id.downloadIv).performClick();
        Waits.until("the download", () -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, galleryImages());
    }

    @Test
    public void setsTheWallpaperBehindTheVipGate() throws Exception {
        // Nobody is logged in, so on page 2 choosing both screens sends the user to the login
        // screen while the mode dialog stays open for another choice.
        TKImgDetailActivity viewer = viewer(open(period("3"), 2, "home"));
        viewer.findViewById(R.id.setWallpaperRlIv).performClick();
        Dialog modes = ShadowDialog.getLatestDialog();
        modes.findViewById(R.id.bothTv).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(TKLoginActivity.class.getName(), nextStarted(viewer));
        assertTrue(modes.isShowing());

        ((ViewPager2) viewer.findViewById(R.id.imgDetailviewpager)).setCurrentItem(0, false);
        // Page 0 needs no login; choosing both must put bitmaps into both the lock and the system
        // slots of the shadow WallpaperManager.
        modes.findViewById(R.id.bothTv).performClick();
        Waits.until("the wallpaper", () -> "设置完成".equals(ShadowToast.getTextOfLatestToast()));
        ShadowWallpaperManager wallpapers = shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication()));
        Waits.until("both wallpapers", () -> wallpapers.getBitmap(WallpaperManager.FLAG_LOCK) != null
                && wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM) != null);

        // The system option hands the image to another app through a chooser wrapping
        // ACTION_ATTACH_DATA, whose data URI must open for reading.
        viewer.findViewById(R.id.setWallpaperRlIv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.systemTv).performClick();
        Waits.until("the system picker", () -> shadowOf(viewer).peekNextStartedActivity() != null);
        Intent attach = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertNotNull(viewer.getContentResolver().openInputStream(attach.getData()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPageBoundAgainShowsOnlyItsLastImageAndGlidesCopyKeepsNoLogo() {
        ArrayList<ImgListBean> list = period("3");
        TKImgDetailActivity viewer = viewer(open(list, 1, "home"));
        ImageView photo = (ImageView) photo(viewer, 1);
        // Waits until page 1 shows its bitmap before fetching Glide's copy of the same image.
        Waits.until("the image", () -> photo.getDrawable() instanceof BitmapDrawable);
        Bitmap first = glide(viewer, list.get(1));
        // Same sample point as in the first test, but on Glide's copy it must equal the centre
        // pixel, unlike on the displayed image.
        int logoHeight = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels / 2 * 3 / 10;
        assertEquals(first.getPixel(first.getWidth() / 2, first.getHeight() / 2),
                first.getPixel(first.getWidth() / 2, first.getHeight() - 80 - logoHeight / 2));

        RecyclerView pages = (RecyclerView) ((ViewPager2) viewer.findViewById(R.id.imgDetailviewpager)).getChildAt(0);
        // Rebinding this holder to position 4 and straight back to 1 leaves image 4's load in
        // flight for a page that now belongs to image 1.
        RecyclerView.ViewHolder holder = pages.findViewHolderForAdapterPosition(1);
        pages.getAdapter().bindViewHolder(holder, 4);   // bound again while image 4 still loads
        pages.getAdapter().bindViewHolder(holder, 1);
        // Loading image 4 through Glide lets its load finish before the check; the page must still
        // show image 1's top-left pixel.
        glide(viewer, list.get(4));
        assertEquals(first.getPixel(0, 0), ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(0, 0));
    }

    /** Glide's own bitmap of an image under the viewer's cache key. */
    private static Bitmap glide(TKImgDetailActivity viewer, ImgListBean image) {
        // The cache key's second argument is the URL up to its first question mark, so img.jpg?t=1
        // gives img.jpg; split returns the whole URL when there is none.
        String url = image.getImg_url();
        // A one-element array lets the anonymous target store its result, since a captured local
        // must be effectively final.
        Bitmap[] loaded = new Bitmap[1];
        Glide.with(viewer).load(new GlideUrlCacheKey(url, url.split("\\?")[0])).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, Transition<? super Drawable> transition) {
                loaded[0] = ((BitmapDrawable) resource).getBitmap();
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
        // Returns only after onResourceReady has filled the array.
        Waits.until("Glide's image", () -> loaded[0] != null);
        return loaded[0];
    }
}
