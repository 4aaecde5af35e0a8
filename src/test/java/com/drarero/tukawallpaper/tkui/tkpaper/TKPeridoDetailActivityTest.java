package com.drarero.tukawallpaper.tkui.tkpaper;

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

import com.alibaba.fastjson.JSON;
import com.drarero.tukawallpaper.App;
import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.Waits;
import com.drarero.tukawallpaper.tkbean.HomeDateBean.DataBean.PeriodListBean.ImgListBean;
import com.drarero.tukawallpaper.tkbean.TKPeriodDetailBean;
import com.drarero.tukawallpaper.utill.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.ShadowWallpaperManager;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import tkbackend.TKBackend;

@RunWith(RobolectricTestRunner.class)
public class TKPeridoDetailActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TKBackend.shared();
    }

    @After
    public void logOut() {
        App.userLogOut();
    }

    static String post(String path, String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(TKBackend.shared().url() + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The images of one period as PERIOD_DETAIL gives them to the logged-in user. */
    static ArrayList<ImgListBean> period(String periodId) throws Exception {
        SPUtils sp = SPUtils.getInstance(SPUtils.TKSP);
        return JSON.parseObject(post("/bz/img006/periodDetail", "period_id", periodId, "user_id", sp.getString(SPUtils.USERID),
                "token", sp.getString(SPUtils.TOKEN)), TKPeriodDetailBean.class).getData().getPeriod_list().getImg_list();
    }

    static void logIn(String phone) throws Exception {
        post("/bz/index006/sendSMSCode", "mobile", phone);
        com.alibaba.fastjson.JSONObject data = JSON.parseObject(post("/bz/user006/login", "mobile", phone,
                "code", TKBackend.shared().issuedCode(phone))).getJSONObject("data");
        SPUtils.getInstance(SPUtils.TKSP).put(SPUtils.USERID, data.getString("user_id"));
        SPUtils.getInstance(SPUtils.TKSP).put(SPUtils.TOKEN, data.getString("token"));
    }

    static TKPeridoDetailActivity open(ArrayList<ImgListBean> list, int position, String from) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TKPeridoDetailActivity.class);
        intent.putParcelableArrayListExtra("imglist", list);
        intent.putExtra("click_position", position);
        intent.putExtra("from", from);
        return Robolectric.buildActivity(TKPeridoDetailActivity.class, intent).setup().get();
    }

    /** Runs the main looper until no request to the stand-in is left, replies handled. */
    static void settle() {
        Waits.until("the replies", () -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static int visibility(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    static String nextStarted(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void pagesThroughThePeriodWithCounterNamesAndVipBadges() throws Exception {
        TKPeridoDetailActivity detail = open(period("1"), 2, "search");
        assertEquals("3 / 6", text(detail, R.id.periodNumberTv));
        assertEquals("光影构成", text(detail, R.id.periodName));
        assertEquals("Light and Form", text(detail, R.id.periodFName));
        assertEquals(View.VISIBLE, visibility(detail, R.id.vipIv));
        assertEquals(View.VISIBLE, visibility(detail, R.id.setWallpaperRlVipIv));
        assertEquals(View.VISIBLE, visibility(detail, R.id.moreIv));

        ((ViewPager) detail.findViewById(R.id.bigimg_viewpager)).setCurrentItem(3);
        assertEquals("4 / 6", text(detail, R.id.periodNumberTv));
        assertEquals(View.GONE, visibility(detail, R.id.vipIv));
        assertEquals(View.GONE, visibility(detail, R.id.setWallpaperRlVipIv));

        Intent byId = new Intent(RuntimeEnvironment.getApplication(), TKPeridoDetailActivity.class)
                .putExtra("periodId", "5").putExtra("from", "DetailPage");
        TKPeridoDetailActivity loaded = Robolectric.buildActivity(TKPeridoDetailActivity.class, byId).setup().get();
        Waits.until("the period detail", () -> text(loaded, R.id.periodNumberTv).equals("1 / 6"));
        assertEquals("雪山", text(loaded, R.id.periodName));
        assertEquals(View.GONE, visibility(loaded, R.id.moreIv));

        Intent unknown = new Intent(byId).putExtra("periodId", "404");
        TKPeridoDetailActivity missing = Robolectric.buildActivity(TKPeridoDetailActivity.class, unknown).setup().get();
        settle();
        assertEquals("", text(missing, R.id.periodNumberTv));
    }

    @Test
    public void collectsAndUncollectsBehindTheLoginGate() throws Exception {
        TKPeridoDetailActivity guest = open(period("1"), 0, "home");
        guest.findViewById(R.id.collectIv).performClick();
        assertEquals(TKLoginActivity.class.getName(), nextStarted(guest));
        assertNull(ShadowToast.getLatestToast());

        logIn("13800000017");
        TKPeridoDetailActivity detail = open(period("1"), 0, "home");
        detail.findViewById(R.id.collectIv).performClick();
        Waits.until("the collect reply", () -> "已收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, period("1").get(0).getIs_collect());

        detail.findViewById(R.id.collectIv).performClick();
        Waits.until("the uncollect reply", () -> period0Collect() == 0);
        assertEquals(1, ShadowToast.shownToastCount());

        SPUtils.getInstance(SPUtils.TKSP).put(SPUtils.TOKEN, "expired");
        detail.findViewById(R.id.collectIv).performClick();
        Waits.until("the expired session", () -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(TKLoginActivity.class.getName(), nextStarted(detail));
    }

    @Test
    public void downloadsTheOriginalBehindTheVipGateAndTheStoragePermission() throws Exception {
        TKPeridoDetailActivity guest = open(period("1"), 2, "home");
        guest.findViewById(R.id.downloadIv).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(TKLoginActivity.class.getName(), nextStarted(guest));

        logIn("13800000018");
        TKPeridoDetailActivity detail = open(period("1"), 2, "home");
        detail.findViewById(R.id.downloadIv).performClick();
        assertEquals("您还不是会员，开通会员即可使用", ShadowToast.getTextOfLatestToast());
        assertEquals(TKVipActivity.class.getName(), nextStarted(detail));

        ((ViewPager) detail.findViewById(R.id.bigimg_viewpager)).setCurrentItem(0);
        detail.findViewById(R.id.downloadIv).performClick();
        Dialog why = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) why.findViewById(R.id.contentTv)).getText().toString().startsWith("为了方便你下载壁纸到本地"));
        why.findViewById(R.id.closeTv).performClick();
        assertFalse(why.isShowing());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(detail).getLastRequestedPermission().requestedPermissions[0]);
        detail.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("未允许权限，无法保存", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        detail.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        Waits.until("the download", () -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, galleryImages());
        assertEquals(50, vibrator().getMilliseconds());

        ArrayList<ImgListBean> unknown = period("1");
        unknown.get(0).setImg_id("0");
        open(unknown, 0, "home").findViewById(R.id.downloadIv).performClick();
        Waits.until("the refusal", () -> "图片不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void setsTheWallpaperInEachModeBehindTheVipGate() throws Exception {
        TKPeridoDetailActivity detail = open(period("1"), 2, "home");
        detail.findViewById(R.id.setWallpaperRlIv).performClick();
        Dialog modes = ShadowDialog.getLatestDialog();
        modes.findViewById(R.id.lockTv).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(TKLoginActivity.class.getName(), nextStarted(detail));
        assertTrue(modes.isShowing());

        ((ViewPager) detail.findViewById(R.id.bigimg_viewpager)).setCurrentItem(0);
        WallpaperManager wallpapers = WallpaperManager.getInstance(RuntimeEnvironment.getApplication());
        int[][] flags = {{WallpaperManager.FLAG_LOCK}, {WallpaperManager.FLAG_SYSTEM}, {WallpaperManager.FLAG_LOCK, WallpaperManager.FLAG_SYSTEM}};
        int[] options = {R.id.lockTv, R.id.tableTv, R.id.bothTv};
        for (int mode = 0; mode < 3; mode++) {
            ShadowWallpaperManager.reset();
            detail.findViewById(R.id.setWallpaperRlIv).performClick();
            ShadowDialog.getLatestDialog().findViewById(options[mode]).performClick();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            for (int flag : flags[mode]) {
                Waits.until("the wallpaper of mode " + mode, () -> shadowOf(wallpapers).getBitmap(flag) != null);
            }
            assertEquals(mode == 2, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK + WallpaperManager.FLAG_SYSTEM - flags[mode][0]) != null);
        }

        detail.findViewById(R.id.setWallpaperRlIv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.systemTv).performClick();
        Waits.until("the system picker", () -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent attach = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("com.drarero.tukawallpaper.fileprovider", attach.getData().getAuthority());
        assertNotNull(BitmapFactory.decodeStream(detail.getContentResolver().openInputStream(attach.getData())));
    }

    @Test
    public void sharesAndSavesTheCard() throws Exception {
        TKPeridoDetailActivity detail = open(period("1"), 2, "home");
        detail.findViewById(R.id.ibtShare).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.shareTv).performClick();
        Dialog why = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) why.findViewById(R.id.contentTv)).getText().toString().startsWith("为了方便你分享卡片"));
        why.findViewById(R.id.closeTv).performClick();
        detail.onRequestPermissionsResult(2, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("未允许权限，无法分享", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        detail.findViewById(R.id.ibtShare).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.shareTv).performClick();
        Intent send = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri card = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(card.getPath().endsWith("share_tk_wallpaper_img.jpg"));
        assertNotNull(BitmapFactory.decodeStream(detail.getContentResolver().openInputStream(card)));

        detail.findViewById(R.id.ibtShare).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.saveTv).performClick();
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        assertEquals(1, galleryImages());
    }

    @Test
    public void previewsTheLockScreenOpensTheWholeIssueAndTheViewer() throws Exception {
        TKPeridoDetailActivity detail = open(period("2"), 1, "search");
        ViewPager pager = detail.findViewById(R.id.bigimg_viewpager);
        detail.findViewById(R.id.phoneIv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(vibrator().isVibrating());
        for (int i = 0; i < pager.getChildCount(); i++) {
            assertEquals(View.VISIBLE, pager.getChildAt(i).findViewById(R.id.lockRl).getVisibility());
        }
        detail.findViewById(R.id.phoneIv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            assertEquals(View.GONE, pager.getChildAt(i).findViewById(R.id.lockRl).getVisibility());
        }

        detail.findViewById(R.id.nameLl).performClick();
        Intent issue = shadowOf(detail).getNextStartedActivity();
        assertEquals(TKPeridoDetailActivity.class.getName(), issue.getComponent().getClassName());
        assertEquals("2", issue.getStringExtra("periodId"));
        assertEquals("DetailPage", issue.getStringExtra("from"));
        detail.findViewById(R.id.moreIv).performClick();
        assertEquals("2", shadowOf(detail).getNextStartedActivity().getStringExtra("periodId"));
        TKPeridoDetailActivity home = open(period("2"), 1, "home");
        home.findViewById(R.id.nameLl).performClick();
        assertNull(nextStarted(home));

        pager.getChildAt(0).findViewById(R.id.bigimg).performClick();
        Intent viewer = shadowOf(detail).getNextStartedActivity();
        assertEquals(TKImgDetailActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("click_position", -1));
        assertEquals(6, viewer.getParcelableArrayListExtra("imglist").size());
        assertEquals("城市夜景", viewer.getStringExtra("periodName"));
        assertEquals("City Nights", viewer.getStringExtra("periodFName"));
    }

    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    static int galleryImages() {
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            return c.getCount();
        }
    }

    static ShadowVibrator vibrator() {
        return shadowOf((Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE));
    }

    private static int period0Collect() {
        try {
            return period("1").get(0).getIs_collect();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
