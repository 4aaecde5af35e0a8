/*
 * Robolectric tests drive TKPeridoDetailActivity, a paged image screen opened either with an image
 * list, a start position and a "from" tag, or with a periodId only. The period helper fetches the
 * image list from the server for whoever is stored in the TKSP preferences, so VIP badges and
 * collect flags match the server's state. Tests walk each action through its gates in order: the
 * login check, the VIP check on VIP images, and the storage-permission explanation and request
 * before writing files. The test instance subscribes to EventBus to record collect messages. The
 * static helpers are shared with other test classes, which import text and call them.
 */
package com.drarero.tukawallpaper.tkui.tkpaper;

import static com.drarero.tukawallpaper.tkui.tkpaper.TKMainActivityTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.Waits;
import com.drarero.tukawallpaper.tkbean.EventBusMessage;
import com.drarero.tukawallpaper.tkbean.HomeDateBean.DataBean.PeriodListBean.ImgListBean;
import com.drarero.tukawallpaper.tkbean.TKPeriodDetailBean;
import com.drarero.tukawallpaper.utill.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.ShadowWallpaperManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TKPeridoDetailActivityTest {

    /**
     * Used both to grant the permission on the shadow application and to feed
     * onRequestPermissionsResult, so the two stay in sync.
     */
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Filled by onEvent only while this instance is registered on EventBus.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventBusMessage m) {
        // Joins the four message fields with spaces, for example "CHANGE_COLLECT 0 1 1001", so
        // whole events can be compared as strings.
        events.add(m.getMessage() + " " + m.getTag() + " " + m.getTagOne() + " " + m.getTagTwo());
    }

    /** The images of one period as PERIOD_DETAIL gives them to the stored user. */
    static ArrayList<ImgListBean> period(String periodId) {
        // Reads user id and token from the stored session, so the same period gives different
        // collect flags before and after a login.
        SPUtils sp = SPUtils.getInstance(SPUtils.TKSP);
        return call((r, cb) -> r.getPeriodDetail(cb, periodId, sp.getString(SPUtils.USERID), sp.getString(SPUtils.TOKEN)))
                .toJavaObject(TKPeriodDetailBean.class).getData().getPeriod_list().getImg_list();
    }

    /**
     * setup() runs the activity through create, start and resume, so the pager and its first pages
     * are built when this returns.
     */
    static TKPeridoDetailActivity open(ArrayList<ImgListBean> list, int position, String from) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TKPeridoDetailActivity.class)
                .putParcelableArrayListExtra("imglist", list).putExtra("click_position", position).putExtra("from", from);
        return Robolectric.buildActivity(TKPeridoDetailActivity.class, intent).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity pops the intent, so a second call sees only activities started later;
     * returns null when nothing was started.
     */
    static String nextStarted(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Changing the pager's current item runs the page-change handling that updates the counter and
     * the VIP badges.
     */
    static void page(TKPeridoDetailActivity detail, int position) {
        ((ViewPager) detail.findViewById(R.id.bigimg_viewpager)).setCurrentItem(position);
    }

    /**
     * Counts all rows in the external images table; try-with-resources closes the cursor.
     */
    static int galleryImages() {
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            return c.getCount();
        }
    }

    static ShadowVibrator vibrator() {
        return shadowOf((Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE));
    }

    @Test
    public void pagesThroughThePeriodWithCounterNamesAndVipBadges() {
        // click_position 2 gives the 1-based counter "3 / 6" for a six-image period. Image 2
        // carries the VIP badges and image 3 does not.
        TKPeridoDetailActivity detail = open(period("1"), 2, "home");
        assertEquals("3 / 6", text(detail, R.id.periodNumberTv));
        assertEquals("光影构成", text(detail, R.id.periodName));
        assertEquals("Light and Form", text(detail, R.id.periodFName));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.vipIv).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.setWallpaperRlVipIv).getVisibility());
        page(detail, 3);
        assertEquals("4 / 6", text(detail, R.id.periodNumberTv));
        assertEquals(View.GONE, detail.findViewById(R.id.vipIv).getVisibility());

        // The server returns no period for this id. The counter stays empty, and the download
        // button must start nothing.
        Intent byId = new Intent(RuntimeEnvironment.getApplication(), TKPeridoDetailActivity.class)
                .putExtra("periodId", "404").putExtra("from", "home");
        TKPeridoDetailActivity missing = Robolectric.buildActivity(TKPeridoDetailActivity.class, byId).setup().get();
        Waits.settle();
        assertEquals("", text(missing, R.id.periodNumberTv));
        missing.findViewById(R.id.downloadIv).performClick();
        assertNull(nextStarted(missing));
    }

    @Test
    public void collectsAndUncollectsBehindTheLoginGate() throws Exception {
        // With no stored session, collecting only opens TKLoginActivity, with no toast.
        TKPeridoDetailActivity guest = open(period("1"), 0, "home");
        guest.findViewById(R.id.collectIv).performClick();
        assertEquals(TKLoginActivity.class.getName(), nextStarted(guest));
        assertNull(ShadowToast.getLatestToast());

        TKLoginActivityTest.logIn("13707160017", "");
        // Registered after logging in, so the list holds only the two collect replies from this
        // screen.
        EventBus.getDefault().register(this);
        TKPeridoDetailActivity detail = open(period("1"), 0, "home");
        detail.findViewById(R.id.collectIv).performClick();
        Waits.until("the collect reply", () -> events.size() == 1);
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
        // Fetching the period again checks the server's state, not just the screen's.
        assertEquals(1, period("1").get(0).getIs_collect());
        // Uncollecting must show no toast, so the toast count stays the same.
        int toasts = ShadowToast.shownToastCount();
        detail.findViewById(R.id.collectIv).performClick();
        Waits.until("the uncollect reply", () -> events.size() == 2);
        EventBus.getDefault().unregister(this);
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(0, period("1").get(0).getIs_collect());
        // Only the third field changes, from 1 to 0, between the collect and the uncollect
        // message.
        assertEquals(Arrays.asList("CHANGE_COLLECT 0 1 1001", "CHANGE_COLLECT 0 0 1001"), events);

        // Overwriting the stored token makes the server reject the next call. The screen must then
        // ask for a login and open TKLoginActivity.
        SPUtils.getInstance(SPUtils.TKSP).put(SPUtils.TOKEN, "expired");
        detail.findViewById(R.id.collectIv).performClick();
        Waits.until("the expired session", () -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(TKLoginActivity.class.getName(), nextStarted(detail));
    }

    @Test
    public void downloadsTheOriginalBehindTheVipGateAndTheStoragePermission() throws Exception {
        // Position 2 is a VIP image. For a guest, the login gate comes before the VIP gate.
        TKPeridoDetailActivity guest = open(period("1"), 2, "home");
        guest.findViewById(R.id.downloadIv).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(TKLoginActivity.class.getName(), nextStarted(guest));

        TKLoginActivityTest.logIn("13707160018", "");
        // A logged-in user who is not a VIP is sent to TKVipActivity for the same image.
        TKPeridoDetailActivity detail = open(period("1"), 2, "home");
        detail.findViewById(R.id.downloadIv).performClick();
        assertEquals("您还不是会员，开通会员即可使用", ShadowToast.getTextOfLatestToast());
        assertEquals(TKVipActivity.class.getName(), nextStarted(detail));

        // Position 0 passes the VIP gate, so the click reaches the storage explanation dialog.
        page(detail, 0);
        detail.findViewById(R.id.downloadIv).performClick();
        Dialog why = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) why.findViewById(R.id.contentTv)).getText().toString().startsWith("为了方便你下载壁纸到本地"));
        why.findViewById(R.id.closeTv).performClick();
        // Closing the explanation dialog is what triggers the permission request.
        assertEquals(STORAGE[0], shadowOf(detail).getLastRequestedPermission().requestedPermissions[0]);
        // Request code 1 is the download request; the share flow uses 2.
        detail.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("未允许权限，无法保存", ShadowToast.getTextOfLatestToast());

        // The permission is granted on the shadow application before the result arrives, so the
        // activity's own check also passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        detail.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        Waits.until("the download", () -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));
        // One image must land in the gallery, and the screen vibrates for 50 ms when the download
        // completes.
        assertEquals(1, galleryImages());
        assertEquals(50, vibrator().getMilliseconds());

        ArrayList<ImgListBean> unknown = period("1");
        // An img_id the server does not know: the download is refused with the missing-image
        // toast.
        unknown.get(0).setImg_id("0");
        open(unknown, 0, "home").findViewById(R.id.downloadIv).performClick();
        Waits.until("the refusal", () -> "图片不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aVipThroughInvitesLogsInAtTheGateThenDownloadsTheVipImage() throws Exception {
        // A guest tapping download on the VIP image starts an activity for result.
        // VipLogin.throughGate completes that login as a VIP and returns to this screen. After
        // that the VIP badge is hidden.
        TKPeridoDetailActivity detail = open(period("1"), 2, "home");
        detail.findViewById(R.id.downloadIv).performClick();
        VipLogin.throughGate(detail, shadowOf(detail).getNextStartedActivityForResult().intent);
        assertEquals(View.GONE, detail.findViewById(R.id.vipIv).getVisibility());

        // With the permission already granted, the click goes straight to the download without the
        // explanation dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        detail.findViewById(R.id.downloadIv).performClick();
        Waits.until("the download", () -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void setsTheWallpaperInEachModeBehindTheVipGate() throws Exception {
        // A guest picking a mode gets the login prompt, and the mode dialog stays open.
        TKPeridoDetailActivity detail = open(period("1"), 2, "home");
        detail.findViewById(R.id.setWallpaperRlIv).performClick();
        Dialog modes = ShadowDialog.getLatestDialog();
        modes.findViewById(R.id.lockTv).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(TKLoginActivity.class.getName(), nextStarted(detail));
        assertTrue(modes.isShowing());

        page(detail, 0);
        ShadowWallpaperManager wallpapers = shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication()));
        int lock = WallpaperManager.FLAG_LOCK, home = WallpaperManager.FLAG_SYSTEM;
        int[] options = {R.id.lockTv, R.id.tableTv, R.id.bothTv};
        for (int mode = 0; mode < 3; mode++) {
            // Clears the stored wallpapers so each mode is checked only against what it set
            // itself.
            ShadowWallpaperManager.reset();
            detail.findViewById(R.id.setWallpaperRlIv).performClick();
            ShadowDialog.getLatestDialog().findViewById(options[mode]).performClick();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            // Mode 0 sets only the lock screen, mode 1 only the home screen, and mode 2 both. lock
            // + home - set is the other flag, for example FLAG_LOCK when set is FLAG_SYSTEM, so it
            // must hold a bitmap only in mode 2.
            int set = mode == 0 ? lock : home;
            Waits.until("the wallpaper of mode " + mode, () -> wallpapers.getBitmap(set) != null);
            assertEquals(mode == 2, wallpapers.getBitmap(lock + home - set) != null);
        }

        detail.findViewById(R.id.setWallpaperRlIv).performClick();
        // The system option hands the image to another app. It starts a chooser whose wrapped
        // ACTION_ATTACH_DATA intent points at a readable image.
        ShadowDialog.getLatestDialog().findViewById(R.id.systemTv).performClick();
        Waits.until("the system picker", () -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent attach = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertNotNull(BitmapFactory.decodeStream(detail.getContentResolver().openInputStream(attach.getData())));
    }

    @Test
    public void sharesAndSavesTheCard() throws Exception {
        TKPeridoDetailActivity detail = open(period("1"), 2, "home");
        // Sharing follows the same pattern as downloading: an explanation dialog, then the
        // permission request, here with request code 2.
        detail.findViewById(R.id.ibtShare).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.shareTv).performClick();
        Dialog why = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) why.findViewById(R.id.contentTv)).getText().toString().startsWith("为了方便你分享卡片"));
        why.findViewById(R.id.closeTv).performClick();
        detail.onRequestPermissionsResult(2, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("未允许权限，无法分享", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        detail.findViewById(R.id.ibtShare).performClick();
        // Idling lets the share dialog finish setting up before its share option is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.shareTv).performClick();
        // The share intent is wrapped in a chooser, so the real ACTION_SEND intent is read from
        // EXTRA_INTENT. Its stream must be a decodable image named share_tk_wallpaper_img.jpg.
        Intent send = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri card = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(card.getPath().endsWith("share_tk_wallpaper_img.jpg"));
        assertNotNull(BitmapFactory.decodeStream(detail.getContentResolver().openInputStream(card)));

        detail.findViewById(R.id.ibtShare).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Saving the card writes one image to the gallery and confirms with a toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.saveTv).performClick();
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        assertEquals(1, galleryImages());
    }

    @Test
    public void previewsTheLockScreenOpensTheWholeIssueAndTheViewer() {
        Intent search = new Intent(RuntimeEnvironment.getApplication(), TKPeridoDetailActivity.class)
                .putParcelableArrayListExtra("imglist", period("2")).putExtra("click_position", 1).putExtra("from", "search");
        ActivityController<TKPeridoDetailActivity> back = Robolectric.buildActivity(TKPeridoDetailActivity.class, search).setup();
        TKPeridoDetailActivity detail = back.get();
        ViewPager pager = detail.findViewById(R.id.bigimg_viewpager);
        // phoneIv toggles the lock-screen preview on every page the pager has built: the first tap
        // shows it and the second hides it. Each tap also starts a vibration.
        for (int shown : new int[]{View.VISIBLE, View.GONE}) {
            detail.findViewById(R.id.phoneIv).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < pager.getChildCount(); i++) {
                assertEquals(shown, pager.getChildAt(i).findViewById(R.id.lockRl).getVisibility());
            }
        }
        assertTrue(vibrator().isVibrating());

        // The "more" button is shown when the screen came from search, and it opens the whole
        // issue by periodId.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.moreIv).getVisibility());
        detail.findViewById(R.id.moreIv).performClick();
        assertEquals("2", shadowOf(detail).getNextStartedActivity().getStringExtra("periodId"));
        detail.findViewById(R.id.nameLl).performClick();
        Intent issue = shadowOf(detail).getNextStartedActivity();
        assertEquals("DetailPage", issue.getStringExtra("from"));
        // The lifecycle calls follow real navigation: this screen stops, the issue screen runs,
        // then it is paused, this one resumes and the issue screen is destroyed. A screen opened
        // with "DetailPage" hides "more", and its name row starts nothing.
        back.pause().stop();
        ActivityController<TKPeridoDetailActivity> wholeScreen = Robolectric.buildActivity(TKPeridoDetailActivity.class, issue).setup();
        TKPeridoDetailActivity whole = wholeScreen.get();
        Waits.until("the whole issue", () -> text(whole, R.id.periodNumberTv).equals("1 / 6"));
        assertEquals("城市夜景", text(whole, R.id.periodName));
        assertEquals(View.GONE, whole.findViewById(R.id.moreIv).getVisibility());
        whole.findViewById(R.id.nameLl).performClick();
        assertNull(nextStarted(whole));
        wholeScreen.pause();
        back.restart().start().resume();
        wholeScreen.stop().destroy();

        // Tapping the first built page opens TKImgDetailActivity with the current position and
        // both period names.
        pager.getChildAt(0).findViewById(R.id.bigimg).performClick();
        Intent viewer = shadowOf(detail).getNextStartedActivity();
        assertEquals(TKImgDetailActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("click_position", -1));
        assertEquals("城市夜景", viewer.getStringExtra("periodName"));
        assertEquals("City Nights", viewer.getStringExtra("periodFName"));
        // the viewer moves this pager; once the screen is gone the static field lets it go
        TKPeridoDetailActivity.setmPosition(3);
        assertEquals(3, pager.getCurrentItem());
        back.pause().stop().destroy();
        // The private static field is read by name through reflection, so renaming it breaks this
        // check.
        assertNull(ReflectionHelpers.getStaticField(TKPeridoDetailActivity.class, "bigimgViewpager"));
    }
}
